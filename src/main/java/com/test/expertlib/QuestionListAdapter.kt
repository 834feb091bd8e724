/*
 * Binds one question record into a list row, filling the avatar, name, title, content, date, reply
 * and like counts, attached photos, and the favorite and like icons. convert hands each row to the
 * companion's convertContentToView, so other code can bind a row the same way. The favorite and
 * like listeners check login and send the toggle through QuestionListActivity. They change the
 * shared item and post a reload event only when the callback reports success. Tapping the row
 * opens QuestionDetailActivity for the question's id.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The context is kept for image loading and for starting the detail activity from a row click.
 */
class QuestionListAdapter(val context: Context)
    : BaseQuickAdapter<QuestionInfo, BaseViewHolder>(R.layout.item_question_list) {
    override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
        QuestionListAdapter.convertContentToView(context, helper, item);
    }

    companion object {
        fun convertContentToView(context: Context, helper: BaseViewHolder, item: QuestionInfo) {

            // A null avatar URL falls back to the place_holder_error drawable, and both calls pass
            // the same 20, so the placeholder and a loaded photo get the same corner treatment.
            val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
            if (item.avatarUrl != null) {
                ImageLoadUtil.glideWithConner(context, item.avatarUrl, avatarView, 20);
            } else {
                ImageLoadUtil.glideWithConner(context, R.drawable.place_holder_error, avatarView, 20);
            }

            if (item.realName != null) {
                helper.setText(R.id.tv_name, item.realName)
            } else {
                // The empty string is set explicitly so that a recycled row does not keep the
                // previous item's name.
                helper.setText(R.id.tv_name, "")
            }

            helper.setText(R.id.tv_title, item.questionTitle)

            helper.setText(R.id.tv_content, item.questionContent)

            helper.setText(R.id.tv_date, item.createDate)

            // Counts below 10 get a leading space
            helper.setText(R.id.tv_comment, if (item.replyNumber < 10) " ".plus(Math.abs(item.replyNumber)) else item.replyNumber.toString())

            // This pads the like count the same way as the reply count: 7 shows as " 7" and 12
            // shows as "12".
            helper.setText(R.id.tv_like, if (item.likeNumber < 10) " ".plus(Math.abs(item.likeNumber)) else item.likeNumber.toString())

            val ivPhotoes = helper.getView<ImagesView>(R.id.iv_photoes)

            ivPhotoes.loadPhotoes(context, item.attachmentUrlJson, false, false);

            val ivFavorite = helper.getView<ImageView>(R.id.iv_favorite);
            // Only the value 1 counts as set, so any other value, including the 2 written by the
            // listeners, draws the icon as unset.
            val favoriteSet: Boolean = item.boolFollowEnum == 1;
            QuestionListActivity.setIconState(ivFavorite, QuestionListActivity.FAVORITE, favoriteSet);

            val ivLike = helper.getView<ImageView>(R.id.iv_like);
            val likeSet: Boolean = item.boolLikeEnum == 1;
            QuestionListActivity.setIconState(ivLike, QuestionListActivity.LIKE, likeSet);

            val questionId = item.normalQuestionId;

            ivFavorite.setOnClickListener(View.OnClickListener {
                // If checkLogin returns false, the click does nothing and no request is sent.
                if (!HttpUtil.getInstance().checkLogin()) return@OnClickListener
                // The flag is read when the click happens, not when the row was bound, so after
                // each successful toggle the next click goes the other way.
                if (item.boolFollowEnum == 1) {
                    QuestionListActivity.favoriteQuestion(questionId, false, ivFavorite) {
                        // `it` is the success result of the request, and on failure the item is
                        // left unchanged.
                        if (it) {
                            item.boolFollowEnum = 2;
                            EventBusUtil.post(EventMessage.reload);
                        }
                    }
                } else {
                    QuestionListActivity.favoriteQuestion(questionId, true, ivFavorite) {
                        if (it) {
                            item.boolFollowEnum = 1;
                            EventBusUtil.post(EventMessage.reload);
                        }
                    }
                }
            })


            ivLike.setOnClickListener(View.OnClickListener {
                if (!HttpUtil.getInstance().checkLogin()) return@OnClickListener
                if (item.boolLikeEnum == 1) {
                    QuestionListActivity.likeQuestion(questionId, false, ivLike) {
                        if (it) {
                            item.boolLikeEnum = 2;
                            // The count moves together with the flag, so a liked item showing 9
                            // drops to 8 after a successful unlike.
                            item.likeNumber -= 1;
                            EventBusUtil.post(EventMessage.reload);
                        }
                    }
                } else {
                    QuestionListActivity.likeQuestion(questionId, true, ivLike) {
                        if (it) {
                            item.boolLikeEnum = 1;
                            // For example, an unliked item with 9 likes becomes liked with 10 once
                            // the request succeeds.
                            item.likeNumber += 1;
                            EventBusUtil.post(EventMessage.reload);
                        }
                    }
                }
            })

            helper.itemView.setOnClickListener {
                val id = item.normalQuestionId;
                val intent = Intent(context, QuestionDetailActivity::class.java);
                // The detail activity receives the question id under the extra key "id".
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        }

    }

}
