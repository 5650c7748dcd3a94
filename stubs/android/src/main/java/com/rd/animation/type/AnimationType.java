// Stand-in for PageIndicatorView (com.rd), because the library is not served by Maven Central.
// A small View that draws one dot per page with the selected dot highlighted; no animation.
package com.rd.animation.type;

/** Selection animation styles; the stand-in stores the choice but does not animate. */
public enum AnimationType {
    NONE,
    DROP
}
