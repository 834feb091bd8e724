package com.talrivel.neixun;

import com.talrivel.base.BaseFragment;

/**
 * Base of the internal-training (neixun) fragments: the same life cycle and helpers as the app's
 * BaseFragment, with lazyLoad on first sight.
 */
public abstract class NXBaseFragment extends BaseFragment {
}
