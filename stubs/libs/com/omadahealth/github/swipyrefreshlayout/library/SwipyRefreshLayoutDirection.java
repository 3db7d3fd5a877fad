// Stand-in for SwipyRefreshLayout (com.omadahealth.github.swipyrefreshlayout), which no registry serves.
// The edge a pull starts from; the layout attribute srl_direction gives it as top=0, bottom=1, both=2.
package com.omadahealth.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
