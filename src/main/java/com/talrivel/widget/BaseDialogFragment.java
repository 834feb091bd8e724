/*
 * Base for the app's dialog fragments. Subclasses give a layout id and an initComponent hook, and
 * may override small hooks for theme, slide animation, outside-touch cancel and back-key handling.
 * onCreate picks the theme, onCreateView styles the window, inflates the layout and binds
 * ButterKnife views, then onViewCreated passes the bound view to initComponent. The Unbinder is
 * released in onDestroyView.
 */
package com.talrivel.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrivel.ningxia.R;

/**
 * 封装一个对话框
 */
public abstract class BaseDialogFragment extends DialogFragment{


    /**
     * 默认的dialog样式
     */
    protected static final int STYLE_DEFAULT = 0;
    /**
     * 默认的显示/隐藏效果
     */
    protected static final int ANIMATION_DEFAULT = 0;
    /**
     * 顶部弹出/隐藏效果
     */
    protected static final int ANIMATION_TOP = 1;

    /**
     * 底部弹出/隐藏效果
     */
    protected static final int ANIMATION_BOTTOM = 2;

    /**
     * Set when views are bound in onCreateView and released in onDestroyView, so the two calls
     * stay paired for each created view.
     */
    private Unbinder unbinder;

    protected abstract void initComponent(View view, Bundle savedInstanceState);

    protected abstract int setContentView();

    /**
     * 触摸背景取消
     *
     * @return true/false
     */
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 返回键
     *
     * @return true/false
     */
    protected boolean onKeyBack() {
        return true;
    }

    /**
     * 动画效果
     *
     * @return ...
     */
    protected int setAnimation() {
        return ANIMATION_DEFAULT;
    }

    /**
     * 设置样式
     *
     * @return ...
     */
    protected int setStyle() {
        return STYLE_DEFAULT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A setStyle() result of STYLE_DEFAULT (0) selects the shared BaseDialogTheme; any other
        // value is used directly as a style resource id, always with no title.
        setStyle(STYLE_NO_TITLE, setStyle() == STYLE_DEFAULT ? R.style.BaseDialogTheme : setStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        if (window != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ANIMATION_TOP and ANIMATION_BOTTOM set a slide style and pin the window to that
            // edge; the default and any unknown value keep the theme's animation and gravity.
            switch (setAnimation()) {
                case ANIMATION_DEFAULT:

                    break;

                case ANIMATION_TOP:
                    window.setWindowAnimations(R.style.TopAnimationsDialogTheme);
                    window.getAttributes().gravity = Gravity.TOP;
                    break;

                case ANIMATION_BOTTOM:
                    window.setWindowAnimations(R.style.BottomAnimationsDialogTheme);
                    window.getAttributes().gravity = Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
        }
        getDialog().setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponent(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key is routed through onKeyBack(): true dismisses with state loss allowed,
        // false swallows the press and keeps the dialog open.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (onKeyBack()) {
                    dismissAllowingStateLoss();
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void cancel() {
        // Skips dismissing when the host activity is gone or finishing, or when the dialog is not
        // visible.
        if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
            dismissAllowingStateLoss();
        }
    }
}
