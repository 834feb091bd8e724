/*
 * Lists after-sale refund orders in tabs whose pages come from RefundPagerAdapter: page 0 is the
 * query refund list and every other index is the question refund list. Each page fragment inflates
 * the shared refresh layout and fetches its first page in onViewCreated. It then builds a fresh
 * adapter, wires row clicks to a detail screen and installs the adapter and layout manager on the
 * recycler view. A click passes that row's refundApplyId as a Long extra named id.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AfterSellOrderActivity : BaseActivity() {
	var datas = arrayListOf<RefundApplyInfo>()
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_queried_record)
		findViewById<TextView>(R.id.tv_tile).text = "售后订单"
		findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
		// The adapter is set before setupWithViewPager so the tabs can be built from its pages at
		// once.
		findViewById<ViewPager>(R.id.vp_main).adapter = RefundPagerAdapter(supportFragmentManager)
		findViewById<TabLayout>(R.id.tl_main).setupWithViewPager(findViewById(R.id.vp_main))
	}

	/**
	 * Open so the question tab can inherit the view inflation and lifecycle and replace only
	 * loadData.
	 */
	open class QueryRefundListFragment : Fragment() {
		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
			return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
		}

		override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
//			刷新接口
			loadData()
		}

		open fun loadData() {
			HttpUtil.log("load query refund")
			// Only page 1 with a size of 20 is requested; later pages are never fetched here.
			HttpUtil.getInstance().refundList(1, 20) {
				// If the fragment has lost its activity by the time the reply arrives, nothing is
				// shown.
				activity?.let { activity ->
					val adapter = QueryRefundListAdapter(activity)
					adapter.setOnItemClickListener { _, _, position ->
						val intent = Intent(activity, RefundDetailActivity::class.java)
						// Here it is still the fetched list, because the click lambda names its
						// own parameters; position indexes the same list given to setNewData.
						intent.putExtra("id", it[position].refundApplyId.toLong())
						startActivity(intent)
					}
					requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
					requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
					adapter.setNewData(it)
				}
			}
		}
	}

	class QuestionRefundListFragment : QueryRefundListFragment() {
		override fun loadData() {
			HttpUtil.getInstance().questionRefundList(1, 20) {
				activity?.let { activity ->
					val adapter = QuestionRefundListAdapter(activity)
					adapter.setOnItemClickListener { _, _, position ->
						val intent = Intent(activity, QuestionRefundDetailActivity::class.java)
						intent.putExtra("id", it[position].refundApplyId.toLong())
						startActivity(intent)
					}
					requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
					requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
					adapter.setNewData(it)
				}
			}
		}
	}

	class RefundPagerAdapter(fm: FragmentManager) : BasePagerAdapter(fm) {

		override fun getItem(i: Int): Fragment? {

			// For example, i = 0 gives the query list and i = 1 the question list; any nonzero
			// index also yields the question list.
			return if (i == 0) QueryRefundListFragment() else QuestionRefundListFragment()
		}
	}

	class QueryRefundListAdapter(val context: Context) : BaseQuickAdapter<RefundApplyInfo, BaseViewHolder>(R.layout.item_order) {
		override fun convert(helper: BaseViewHolder, item: RefundApplyInfo) {
			ImageLoadUtil.glideWithConner(context, item.avatarUrl, helper.getView(R.id.iv_avatar), 20)
			// The price gets a 元 suffix, so an orderPrice of 30 shows as 30元; the state text is
			// approvalEnumString as sent.
			helper.setText(R.id.tv_name, item.realName).setText(R.id.tv_title, item.topicTitle).setText(R.id.tv_job_title, item.jobTitle).setText(R.id.tv_date, item.createDate)
					.setText(R.id.tv_price, "${item.orderPrice}元").setText(R.id.tv_state, item.approvalEnumString)
		}
	}

	class QuestionRefundListAdapter(val context: Context) : BaseQuickAdapter<RefundApplyInfo, BaseViewHolder>(R.layout.item_question_order) {
		override fun convert(helper: BaseViewHolder, item: RefundApplyInfo) {
			helper.setText(R.id.tv_title, item.topicTitle).setText(R.id.tv_job_title, item.jobTitle).setText(R.id.tv_date, item.createDate)
					.setText(R.id.tv_price, "${item.orderPrice}元").setText(R.id.tv_state, item.approvalEnumString)
		}
	}
}
