/*
 * Single callback that asks an implementer to refresh its displayed view.
 */
package com.synolio.WorldCup2014.object;

public interface Notify {
    public void updateView();
}
