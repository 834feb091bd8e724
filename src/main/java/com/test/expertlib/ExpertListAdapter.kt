/*
 * Binds Expert items to rows showing avatar, name, rating, starting price, up to three labels and
 * a follow icon. convert hands every row to the companion's convertContentToView, which takes the
 * context as a parameter. Tapping the follow icon, after a login check, asks HttpUtil to follow or
 * unfollow; only a successful reply flips the item's boolCollectionEnum, swaps the icon and posts
 * EventMessage.reload. Tapping the row opens ExpertDetailActivity for that expert.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ExpertListAdapter(val context: Context) :
    BaseQuickAdapter<Expert, BaseViewHolder>(R.layout.item_expert) {

    companion object {
        fun convertContentToView (context: Context, helper: BaseViewHolder, item: Expert) {
            // Only the value 1 counts as followed here; any other value shows the unfollowed icon.
            if (item.boolCollectionEnum == 1) {
                setFavoriteExpertIcon(helper, R.id.iv_focus, true)
            } else {
                setFavoriteExpertIcon(helper, R.id.iv_focus, false)
            }
            // Each bind sets a new listener that captures this item and holder, replacing any
            // listener left by an earlier item on a recycled holder.
            helper.getView<ImageView>(R.id.iv_focus).setOnClickListener {
                 // When checkLogin returns false the tap ends here and no request is sent.
                 if (!HttpUtil.instance.checkLogin()) return@setOnClickListener
                 if (item.boolCollectionEnum == 1) {
                     favoriteExpert(item.expertId, false) {
                         // On failure the flag and icon stay as they were; on success the unfollow
                         // branch stores 2, so a later rebind also shows the unfollowed icon.
                         if (it) {
                             item.boolCollectionEnum = 2
                             setFavoriteExpertIcon(helper, R.id.iv_focus, false)
                             EventBusUtil.post(EventMessage.reload)
                         }
                     }
                 } else {
                     favoriteExpert(item.expertId, true) {
                         if (it) {
                             item.boolCollectionEnum = 1
                             setFavoriteExpertIcon(helper, R.id.iv_focus, true)
                             EventBusUtil.post(EventMessage.reload)
                         }
                     }
                 }
            }
            ImageLoadUtil.glideWithConner(
                context,
                item.avatarUrl,
                helper.getView(R.id.iv_avatar), 20
            )
            helper.setText(R.id.tv_name, item.expertRealName)
            helper.setText(R.id.tv_praise_ratio, "评分: " + item.praiseRatio)
            // Example: a lowestTopicPrice of 50 renders as ¥50起.
            helper.setText(R.id.tv_price, "¥" + item.lowestTopicPrice + "起")
            // A null list leaves all label views hidden. At most three labels are shown, and
            // entries after index 2 are ignored.
            helper.setGone(R.id.tv_category1, false)
            helper.setGone(R.id.tv_category2, false)
            helper.setGone(R.id.tv_category3, false)
            if (null != item.labelList) {
                for (i in 0 until item.labelList.size) {
                    if (i == 0) {
                        helper.setText(R.id.tv_category1, item.labelList.get(0).labelName)
                        helper.setVisible(R.id.tv_category1,true)
                    } else if (i == 1) {
                        helper.setText(R.id.tv_category2, item.labelList.get(1).labelName)
                        helper.setVisible(R.id.tv_category2,true)
                    } else if (i == 2) {
                        helper.setText(R.id.tv_category3, item.labelList.get(2).labelName)
                        helper.setVisible(R.id.tv_category3, true)
                    }
                }
            }
            // The expertId is put under the key "id" with its own type, so the detail screen has
            // to read it back with the matching getter.
            helper.itemView.setOnClickListener {
                val id = item.expertId
                val intent = Intent(context, ExpertDetailActivity::class.java)
                intent.putExtra("id", id)
                context.startActivity(intent)
            }
        }

        /**
         * Picks icon_guanzhu_o when followed and icon_guanzhu otherwise.
         */
        fun setFavoriteExpertIcon(helper: BaseViewHolder, viewId: Int, favorited: Boolean) {
            helper.setImageResource(viewId, if (favorited) R.drawable.icon_guanzhu_o else R.drawable.icon_guanzhu)
        }

        /**
         * Passes the request's success flag straight to cb with no extra handling.
         */
        fun favoriteExpert(expertId: Long, favorited: Boolean, cb: (suc: Boolean) -> Unit) {
            HttpUtil.instance.favoriteExpert(expertId, favorited) {
                cb(it)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Expert) {
        convertContentToView(context, helper, item)
    }
}
