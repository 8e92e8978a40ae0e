/*
 * Immutable wrapper around one int position, set in the constructor.
 */
package com.landenix.business.model.order;

public class RFONumber {

    private int position;

    public int getPosition() {
        return position;
    }

    public RFONumber(int position) {
        this.position = position;
    }
}
