/*
 * Lists the experts the user follows. It loads them through HttpUtil into an ExpertListAdapter and
 * shows a placeholder message when the result is empty.
 */
package com.test.expertlib

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import kotlinx.android.synthetic.main.activity_list.*

class MyFocusActivity : BaseActivity() {

    lateinit var adapter: ExpertListAdapter
    var datas: ArrayList<Expert> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        tv_tile.text = "我的关注"
        iv_back.setOnClickListener {
            finish()
        }
        // The adapter is created before loadData so the lateinit field is set by the time the
        // callback uses it.
        adapter = ExpertListAdapter(this)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = LinearLayoutManager(this)
        loadData()
    }

    private fun loadData() {
        HttpUtil.getInstance().favoritedExpertList(1, 10) { list ->
            datas = list
            adapter.setNewData(datas)

            if (datas.size == 0) {
                // The layout-id form of setEmptyView inflates against the bound RecyclerView, so
                // the adapter is bound first.
                adapter.bindToRecyclerView(recycler_view)
                adapter.setEmptyView(R.layout.item_no_data)
                adapter.emptyView.findViewById<TextView>(R.id.tv_info).text = "暂无关注"
            }
        }
    }
}
