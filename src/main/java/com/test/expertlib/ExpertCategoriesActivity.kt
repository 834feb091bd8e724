/*
 * Shows a screen with two panes: a ListView of expert categories fetched through HttpUtil, and a
 * RecyclerView of the experts in the selected category. onCreate sets up the layout and calls
 * loadCategoryData. Its callback installs CategoryListAdapter, loads the first category's experts
 * and routes row clicks to loadExperts. currentView is shared by the click listener and the
 * adapter: it holds the highlighted row, so that row's background and arrow can be reset when
 * another row is chosen. Tapping an expert opens ExpertDetailActivity with that expert's id.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ExpertCategoriesActivity : BaseActivity() {
    var categories = ArrayList<ExpertCategory>()
    private val stringList = ArrayList<String>()
    public var currentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_expert_categories)

        findViewById<TextView>(R.id.tv_tile).text = "专家筛选"
        // The RecyclerView gets its layout manager once here, and loadExperts later swaps only its
        // adapter.
        findViewById<RecyclerView>(R.id.rv_category).layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        loadCategoryData()
    }

    private fun loadCategoryData() {
        HttpUtil.getInstance().expertCategory({
            // This replaces the field, so the click listener's position lookups index into the
            // same list the adapter displays.
            categories = it;

            findViewById<ListView>(R.id.lv_category).adapter = CategoryListAdapter(this, categories)

            // When any category is returned, the first category's experts load by
            // default, matching the row the adapter highlights.
            if (categories.isNotEmpty()) loadExperts(categories[0].id)

            findViewById<ListView>(R.id.lv_category).setOnItemClickListener { _, view, position, id ->
                if(currentView != null)
                {
                    // Tapping the row that is already highlighted returns early, so its experts
                    // are not fetched again.
                    if(currentView == view) return@setOnItemClickListener
                    // The previous row goes back to the unselected grey and its arrow back to 0
                    // degrees before the new row is highlighted.
                    currentView!!.setBackgroundColor(Color.parseColor("#f6f6f6"))
                    currentView!!.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(0F);
                }
                view.setBackgroundColor(resources.getColor(R.color.white))
                view.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(180F);
                currentView = view;
                loadExperts(categories[position].id)
            }
        })
    }

    fun loadExperts(categoryId: String)
    {
        // Each result builds a fresh adapter, so experts from an earlier category are replaced,
        // not merged.
        HttpUtil.getInstance().categoryExperts(1, 30, categoryId, {
            var expertListAdapter = ExpertListAdapter()
            findViewById<RecyclerView>(R.id.rv_category).adapter = expertListAdapter
            expertListAdapter.setNewData(it)
            // setEmptyView with a layout id inflates against the bound RecyclerView, so
            // bindToRecyclerView has to come first.
            expertListAdapter.bindToRecyclerView(findViewById(R.id.rv_category))
            expertListAdapter.setEmptyView(R.layout.item_no_data)
        })
    }


    //自定义适配器
    internal inner class CategoryListAdapter(
        private val context: Context,
        var categories: List<ExpertCategory>
    ) //构造器
        : BaseAdapter() {

        /**
         * Only the first view this adapter ever builds is highlighted and stored in currentView.
         * This is normally row 0, which matches the experts loaded by default. The flag is never
         * reset.
         */
        private var isFirst = true

        override fun getCount(): Int {
            return categories.size
        }

        /**
         * This returns the position itself, not the ExpertCategory at that position.
         */
        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var convertView = convertView
            val holder: ViewHolder

            if (convertView == null) {
                holder = ViewHolder()

                convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_category, null)
                holder.categoryName = convertView.findViewById<View>(R.id.typeName) as TextView

                convertView.tag = holder
            } else {
                // A recycled row reuses the holder stored in its tag, which avoids another
                // findViewById.
                holder = convertView.tag as ViewHolder
            }

            if (isFirst) {
                convertView.setBackgroundColor(context.resources.getColor(R.color.white))
                convertView.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(180F);
                isFirst = false
                currentView = convertView;
            }
            // The name is set on every call because a recycled view may still show another row's
            // text.
            holder.categoryName?.text = categories[position].categoryName
            return convertView
        }

        //创建ViewHolder
        inner class ViewHolder {
            var categoryName: TextView? =null
        }
    }

    internal inner class ExpertListAdapter : BaseQuickAdapter<ExpertLiteInfo, BaseViewHolder>(R.layout.item_expert_lite) {

        override fun convert(helper: BaseViewHolder, item: ExpertLiteInfo) {
            helper.setText(R.id.tv_name, item.realName)

            helper.itemView.setOnClickListener {
                val i = Intent(this@ExpertCategoriesActivity, ExpertDetailActivity::class.java)
                // item.id is converted to Long and passed under the extra key "id".
                i.putExtra("id", item.id.toLong())
                startActivity(i)
            }
        }
    }

    class GridSpacingItemDecoration : RecyclerView.ItemDecoration {
        private var spanCount: Int = 0
        private var spacing: Int = 0
        private var includeEdge: Boolean = false

        constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) {
            this.spanCount = spanCount
            this.spacing = spacing
            this.includeEdge = includeEdge
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view) // item position
            // The column is position modulo spanCount; for example, with spanCount 3, position 4
            // is in column 1.
            val column = position % spanCount // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, the left/right offsets are 30/10, 20/20 and
                // 10/30 for columns 0, 1 and 2. Every inner gap totals 30, and both outer edges
                // get 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                // Only the first row gets top spacing, and every item gets bottom spacing, so the
                // top and bottom edges are padded too.
                if (position < spanCount) {
                    // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give left/right offsets of 0/20, 10/10
                // and 20/0. Inner gaps still total 30, and the outer edges get none.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Rows after the first get top spacing, which leaves no gap above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }

    }
}
