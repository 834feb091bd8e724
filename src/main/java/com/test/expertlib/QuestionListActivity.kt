/*
 * Shows questions in three tabbed pages, each a QuestionListFragment whose type is its page index
 * plus one. Each fragment fetches its list through HttpUtil when its view is created and again on
 * every later resume. The companion helpers send follow and like requests and switch an
 * ImageView's icon only when the request reports success.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.android.synthetic.main.activity_question_list.*
import kotlinx.android.synthetic.main.baserecycleview_refresh.view.*

class QuestionListActivity : BaseActivity() {
    // Order fixes each page's type and the count fixes the number of pages.
    private val titles = arrayOf("推荐", "最新", "关注")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_list)
        iv_back.setOnClickListener {
            finish()
        }

        tv_search.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("mode", 2)
            startActivity(intent)
        }

        iv_publish.setOnClickListener {
            // The publish screen opens only when checkLogin returns true; otherwise the click does
            // nothing here.
            if (!HttpUtil.instance.checkLogin()) return@setOnClickListener
            val intent = Intent(this, PublishQuestionActivity::class.java)
            startActivity(intent)
        }

        // This adapter may destroy off-screen fragments and rebuild them from saved state, which
        // is why the fragment saves its own type.
        vp_main.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment? {
                val f = QuestionListFragment()
                // Positions 0, 1, 2 give types 1, 2, 3, matching recommanded, latest and focus.
                f.type = position + 1
                return f
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }

        tl_main.setupWithViewPager(vp_main)
    }

    class QuestionListFragment : Fragment() {
        /**
         * Set by the pager adapter; the default 1 applies only if nothing assigns it.
         */
        var type = recommanded
        /**
         * Skips the first onResume, so the load already done in onViewCreated is not repeated.
         */
        var initLoad = true
        companion object {
            var recommanded = 1
                private set
            var latest = 2
                private set
            var focus = 3
                private set
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment rebuilt from saved state loses the adapter's assignment, so type is read
            // back here.
            savedInstanceState?.let { type = it.getInt("type", type) }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("type", type)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            this.view!!.recycler_view.layoutManager = LinearLayoutManager(activity)
            loadData()
        }

        override fun onResume() {
            super.onResume()
            // After the first resume, each return to this page fetches the list again.
            if (initLoad) {
                initLoad = false
            } else {
                loadData()
            }
        }

        private fun loadData() {
            // Saves the scroll position, since a fresh adapter would otherwise start at the top.
            val lastPageState = view!!.recycler_view.layoutManager!!.onSaveInstanceState()
            HttpUtil.instance.questionList(1, 100, type, "") {
                // The callback can arrive after the fragment is detached; with no activity the
                // result is dropped.
                if(activity != null){
                    val adapter = QuestionListAdapter(activity as Context)
                    view!!.recycler_view.adapter = adapter
                    adapter.setNewData(it)
                    view!!.recycler_view.layoutManager!!.onRestoreInstanceState(lastPageState)
                }
            }
        }
    }

    companion object {
        /**
         * Any type other than 0 or 1 leaves the image unchanged in setIconState.
         */
        val FAVORITE = 0
        var LIKE = 1
            private set

        fun setIconState(imageView: ImageView, type: Int, selected: Boolean) {
            if (type == FAVORITE) {
                imageView.setImageResource(if (selected) R.drawable.icon_guanzhu_o else R.drawable.icon_guanzhu)
            } else if (type == LIKE) {
                imageView.setImageResource(if (selected) R.drawable.icon_dianzan_o else R.drawable.icon_dianzan)
            }
        }

        /**
         * On failure neither the icon nor cb is touched, so cb is only ever called with true.
         */
        fun favoriteQuestion(questionId: Long, favorite: Boolean, imageView: ImageView, cb: (Boolean) -> Unit) {
            HttpUtil.instance.favoriteQuestion(questionId, favorite) {
                if (it) {
                    setIconState(imageView, FAVORITE, favorite)
                    cb(it)
                }
            }
        }


        /**
         * Same pattern for likes: icon and cb change only on success.
         */
        fun likeQuestion(questionId: Long, like: Boolean, imageView: ImageView, cb: (Boolean) -> Unit) {
            HttpUtil.instance.likeQuestion(questionId, like) {
                if (it) {
                    setIconState(imageView, LIKE, like)
                    cb(it)
                }
            }
        }
    }
}
