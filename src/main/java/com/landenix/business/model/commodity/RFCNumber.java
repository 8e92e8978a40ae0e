/*
 * Carries an int position given at construction plus a boolean flag that starts false; both can be
 * changed later through setters.
 */
package com.landenix.business.model.commodity;

public class RFCNumber {

    private boolean isCTab;
    private int position;

    public boolean isCTab() {
        return isCTab;
    }

    public void setCTab(boolean CTab) {
        isCTab = CTab;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public RFCNumber(int position) {
        this.position = position;
    }
}
