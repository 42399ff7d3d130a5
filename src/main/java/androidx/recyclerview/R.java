package androidx.recyclerview;

public final class R {

  public static final class attr {

    // aapt resource value: 0x7f040505
    public static final int recyclerViewStyle = 2130969861;

    // aapt resource value: 0x7f0402be
    public static final int fastScrollEnabled = 2130969278;

    // aapt resource value: 0x7f0402bf
    public static final int fastScrollHorizontalThumbDrawable = 2130969279;

    // aapt resource value: 0x7f0402c0
    public static final int fastScrollHorizontalTrackDrawable = 2130969280;

    // aapt resource value: 0x7f0402c1
    public static final int fastScrollVerticalThumbDrawable = 2130969281;

    // aapt resource value: 0x7f0402c2
    public static final int fastScrollVerticalTrackDrawable = 2130969282;

    // aapt resource value: 0x7f0403a0
    public static final int layoutManager = 2130969504;

    // aapt resource value: 0x7f040512
    public static final int reverseLayout = 2130969874;

    // aapt resource value: 0x7f04056e
    public static final int spanCount = 2130969966;

    // aapt resource value: 0x7f040587
    public static final int stackFromEnd = 2130969991;
  }

  public static final class dimen {

    // aapt resource value: 0x7f070172
    public static final int fastscroll_default_thickness = 2131165554;

    // aapt resource value: 0x7f070173
    public static final int fastscroll_margin = 2131165555;

    // aapt resource value: 0x7f070174
    public static final int fastscroll_minimum_range = 2131165556;

    // aapt resource value: 0x7f07018f
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165583;

    // aapt resource value: 0x7f070190
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165584;

    // aapt resource value: 0x7f070191
    public static final int item_touch_helper_swipe_escape_velocity = 2131165585;
  }

  public static final class id {

    // aapt resource value: 0x7f0b02f0
    public static final int item_touch_helper_previous_elevation = 2131428080;
  }

  public static final class styleable {

    public static final int[] RecyclerView = { 16842948, 16842987, 16842993, 16843049, 16843050, 2130968749, 2130968757, 2130968758, 2130968784, 2130968785, 2130968786, 2130968787, 2130968800, 2130968801, 2130968802, 2130968811, 2130968842, 2130968843, 2130968849, 2130968850, 2130968872, 2130968873, 2130968894, 2130968898, 2130968899, 2130969218, 2130969219, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969504, 2130969874, 2130969966, 2130969991 };

    // aapt resource value: 0
    public static final int RecyclerView_android_orientation = 0;

    // aapt resource value: 1
    public static final int RecyclerView_android_clipToPadding = 1;

    // aapt resource value: 2
    public static final int RecyclerView_android_descendantFocusability = 2;

    // aapt resource value: 3
    public static final int RecyclerView_android_divider = 3;

    // aapt resource value: 4
    public static final int RecyclerView_android_dividerHeight = 4;

    // aapt resource value: 5
    public static final int RecyclerView_carbon_animateColorChanges = 5;

    // aapt resource value: 6
    public static final int RecyclerView_carbon_backgroundTint = 6;

    // aapt resource value: 7
    public static final int RecyclerView_carbon_backgroundTintMode = 7;

    // aapt resource value: 8
    public static final int RecyclerView_carbon_elevation = 8;

    // aapt resource value: 9
    public static final int RecyclerView_carbon_elevationAmbientShadowColor = 9;

    // aapt resource value: 10
    public static final int RecyclerView_carbon_elevationShadowColor = 10;

    // aapt resource value: 11
    public static final int RecyclerView_carbon_elevationSpotShadowColor = 11;

    // aapt resource value: 12
    public static final int RecyclerView_carbon_headerMinHeight = 12;

    // aapt resource value: 13
    public static final int RecyclerView_carbon_headerParallax = 13;

    // aapt resource value: 14
    public static final int RecyclerView_carbon_headerTint = 14;

    // aapt resource value: 15
    public static final int RecyclerView_carbon_inAnimation = 15;

    // aapt resource value: 16
    public static final int RecyclerView_carbon_maxHeight = 16;

    // aapt resource value: 17
    public static final int RecyclerView_carbon_maxWidth = 17;

    // aapt resource value: 18
    public static final int RecyclerView_carbon_outAnimation = 18;

    // aapt resource value: 19
    public static final int RecyclerView_carbon_overScroll = 19;

    // aapt resource value: 20
    public static final int RecyclerView_carbon_stroke = 20;

    // aapt resource value: 21
    public static final int RecyclerView_carbon_strokeWidth = 21;

    // aapt resource value: 22
    public static final int RecyclerView_carbon_theme = 22;

    // aapt resource value: 23
    public static final int RecyclerView_carbon_tint = 23;

    // aapt resource value: 24
    public static final int RecyclerView_carbon_tintMode = 24;

    // aapt resource value: 25
    public static final int RecyclerView_edgeEffectOffsetBottom = 25;

    // aapt resource value: 26
    public static final int RecyclerView_edgeEffectOffsetTop = 26;

    // aapt resource value: 27
    public static final int RecyclerView_fastScrollEnabled = 27;

    // aapt resource value: 28
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 28;

    // aapt resource value: 29
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 29;

    // aapt resource value: 30
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 30;

    // aapt resource value: 31
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 31;

    // aapt resource value: 32
    public static final int RecyclerView_layoutManager = 32;

    // aapt resource value: 33
    public static final int RecyclerView_reverseLayout = 33;

    // aapt resource value: 34
    public static final int RecyclerView_spanCount = 34;

    // aapt resource value: 35
    public static final int RecyclerView_stackFromEnd = 35;
  }
}
