/*
 * Declares two queries a view answers: whether it can be pulled down or up.
 */
package com.zennerel.ejj.au.net;

public interface Pullable {
    boolean  canPullDown();
    boolean  canPullUp();
}
