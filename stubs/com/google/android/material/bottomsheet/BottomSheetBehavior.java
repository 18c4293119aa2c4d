package com.google.android.material.bottomsheet;

import dragging.DragHelper;

/** Stand-in for Material's BottomSheetBehavior: its drag helper M and state L (2 is settling). */
public class BottomSheetBehavior {
    public DragHelper M;
    public int L;

    public void A(int state) {
        L = state;
    }
}
