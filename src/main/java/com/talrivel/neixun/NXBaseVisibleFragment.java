package com.talrivel.neixun;

import com.talrivel.base.BaseVisibleFragment;

/**
 * Base of the internal-training (neixun) pages that load while visible, as BaseVisibleFragment.
 */
public abstract class NXBaseVisibleFragment extends BaseVisibleFragment {
}
