package com.s8.ripple.layout;

/**
 * Told by {@link RippleView} once the ripple of a tap has run to its end.
 */
public interface RippleCompleteListener {
    void onComplete();
}
