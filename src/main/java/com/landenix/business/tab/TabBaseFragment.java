/*
 * Abstract base for tab fragments; each subclass must accept a string extra.
 */
package com.landenix.business.tab;

import com.landenix.business.common.CommonFragment;

public abstract class TabBaseFragment extends CommonFragment {
    public abstract void setExtras(String extra);
}
