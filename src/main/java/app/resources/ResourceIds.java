/*
 * Groups int constants into nested holder classes, one per kind of resource, each final and closed
 * by a private constructor so nothing is instantiated. Within each holder the values rise with the
 * numeric suffix of the name. StyleableIds ties groups together: its index constants count
 * positions inside its int arrays, and many array entries equal AttrIds values, so these must
 * change together. The scalar fields are static final ints with constant initializers, so javac
 * copies their values into every class that reads them, and those classes must be recompiled when
 * a value changes.
 */
package app.resources;

public final class ResourceIds {
private ResourceIds() {}

/**
 * Values rise strictly from viewId01 to viewId40 but are not consecutive, so no constant can be
 * worked out from its neighbour.
 */
public final static class ViewIds {
    private ViewIds() {}
	
	public final static int viewId01 = 2131296320;
	public final static int viewId02 = 2131296332;
	public final static int viewId03 = 2131296338;
	public final static int viewId04 = 2131296347;
	public final static int viewId05 = 2131296360;
	public final static int viewId06 = 2131296361;
	public final static int viewId07 = 2131296402;
	public final static int viewId08 = 2131296433;
	public final static int viewId09 = 2131296435;
	public final static int viewId10 = 2131296544;
	public final static int viewId11 = 2131296576;
	public final static int viewId12 = 2131296784;
	public final static int viewId13 = 2131296791;
	public final static int viewId14 = 2131296838;
	public final static int viewId15 = 2131296885;
	public final static int viewId16 = 2131296891;
	public final static int viewId17 = 2131296919;
	public final static int viewId18 = 2131296940;
	public final static int viewId19 = 2131296968;
	public final static int viewId20 = 2131296973;
	public final static int viewId21 = 2131296974;
	public final static int viewId22 = 2131297048;
	public final static int viewId23 = 2131297128;
	public final static int viewId24 = 2131297129;
	public final static int viewId25 = 2131297137;
	public final static int viewId26 = 2131297138;
	public final static int viewId27 = 2131297139;
	public final static int viewId28 = 2131297457;
	public final static int viewId29 = 2131297459;
	public final static int viewId30 = 2131297460;
	public final static int viewId31 = 2131297565;
	public final static int viewId32 = 2131297587;
	public final static int viewId33 = 2131297635;
	public final static int viewId34 = 2131297636;
	public final static int viewId35 = 2131297637;
	public final static int viewId36 = 2131297652;
	public final static int viewId37 = 2131297653;
	public final static int viewId38 = 2131297699;
	public final static int viewId39 = 2131297710;
	public final static int viewId40 = 2131297732;
}

/**
 * Three consecutive blocks: dimenId01 to dimenId07, dimenId08 to dimenId22, and dimenId23 to
 * dimenId26; for example dimenId19 is dimenId08 plus 11, 2131165989 + 11 = 2131166000.
 */
public final static class DimenIds {
    private DimenIds() {}
	
	public final static int dimenId01 = 2131165292;
	public final static int dimenId02 = 2131165293;
	public final static int dimenId03 = 2131165294;
	public final static int dimenId04 = 2131165295;
	public final static int dimenId05 = 2131165296;
	public final static int dimenId06 = 2131165297;
	public final static int dimenId07 = 2131165298;
	public final static int dimenId08 = 2131165989;
	public final static int dimenId09 = 2131165990;
	public final static int dimenId10 = 2131165991;
	public final static int dimenId11 = 2131165992;
	public final static int dimenId12 = 2131165993;
	public final static int dimenId13 = 2131165994;
	public final static int dimenId14 = 2131165995;
	public final static int dimenId15 = 2131165996;
	public final static int dimenId16 = 2131165997;
	public final static int dimenId17 = 2131165998;
	public final static int dimenId18 = 2131165999;
	public final static int dimenId19 = 2131166000;
	public final static int dimenId20 = 2131166001;
	public final static int dimenId21 = 2131166002;
	public final static int dimenId22 = 2131166003;
	public final static int dimenId23 = 2131166026;
	public final static int dimenId24 = 2131166027;
	public final static int dimenId25 = 2131166028;
	public final static int dimenId26 = 2131166029;
}

/**
 * colorId1 to colorId3 and colorId6 to colorId7 are consecutive runs; colorId4 and colorId5 stand
 * apart.
 */
public final static class ColorIds {
    private ColorIds() {}
	
	public final static int colorId1 = 2131100719;
	public final static int colorId2 = 2131100720;
	public final static int colorId3 = 2131100721;
	public final static int colorId4 = 2131100751;
	public final static int colorId5 = 2131101102;
	public final static int colorId6 = 2131101105;
	public final static int colorId7 = 2131101106;
}

/**
 * Consecutive except for one gap: drawableId08 is 2131231159 and drawableId09 jumps to 2131231161,
 * so adding one to a constant does not always give the next.
 */
public final static class DrawableIds {
    private DrawableIds() {}
	
	public final static int drawableId01 = 2131231152;
	public final static int drawableId02 = 2131231153;
	public final static int drawableId03 = 2131231154;
	public final static int drawableId04 = 2131231155;
	public final static int drawableId05 = 2131231156;
	public final static int drawableId06 = 2131231157;
	public final static int drawableId07 = 2131231158;
	public final static int drawableId08 = 2131231159;
	public final static int drawableId09 = 2131231161;
	public final static int drawableId10 = 2131231162;
	public final static int drawableId11 = 2131231163;
	public final static int drawableId12 = 2131231164;
}

public final static class StringIds {
    private StringIds() {}
	
	public final static int stringId1 = 2131953194;
}

/**
 * styleId01 to styleId10 are consecutive, styleId11 and styleId12 form a second pair, and
 * styleId13 stands alone.
 */
public final static class StyleIds {
    private StyleIds() {}
	
	public final static int styleId01 = 2132017667;
	public final static int styleId02 = 2132017668;
	public final static int styleId03 = 2132017669;
	public final static int styleId04 = 2132017670;
	public final static int styleId05 = 2132017671;
	public final static int styleId06 = 2132017672;
	public final static int styleId07 = 2132017673;
	public final static int styleId08 = 2132017674;
	public final static int styleId09 = 2132017675;
	public final static int styleId10 = 2132017676;
	public final static int styleId11 = 2132018040;
	public final static int styleId12 = 2132018041;
	public final static int styleId13 = 2132018350;
}

/**
 * One unbroken run, so layoutIdN equals layoutId01 plus N minus 1; for example layoutId15 is
 * 2131493094 + 14 = 2131493108.
 */
public final static class LayoutIds {
    private LayoutIds() {}
	
	public final static int layoutId01 = 2131493094;
	public final static int layoutId02 = 2131493095;
	public final static int layoutId03 = 2131493096;
	public final static int layoutId04 = 2131493097;
	public final static int layoutId05 = 2131493098;
	public final static int layoutId06 = 2131493099;
	public final static int layoutId07 = 2131493100;
	public final static int layoutId08 = 2131493101;
	public final static int layoutId09 = 2131493102;
	public final static int layoutId10 = 2131493103;
	public final static int layoutId11 = 2131493104;
	public final static int layoutId12 = 2131493105;
	public final static int layoutId13 = 2131493106;
	public final static int layoutId14 = 2131493107;
	public final static int layoutId15 = 2131493108;
}

public final static class AnimatorIds {
    private AnimatorIds() {}
	
	public final static int animatorId1 = 2131361796;
	public final static int animatorId2 = 2131361861;
}

/**
 * The index constants form seven runs, each restarting at zero, and run k has exactly as many
 * members as attrSetk has entries (5, 2, 7, 7, 10, 12, 2), so every index in a run is a valid
 * position in its own array.
 */
public final static class StyleableIds {
    private StyleableIds() {}
	
	/**
	 * First run, positions 0 to 4 of attrSet1; styleableIndex04 = 3 selects attrSet1[3] =
	 * 2130968625, the same value as AttrIds.attrId01.
	 */
	public final static int styleableIndex01 = 0;
	public final static int styleableIndex02 = 1;
	public final static int styleableIndex03 = 2;
	public final static int styleableIndex04 = 3;
	public final static int styleableIndex05 = 4;
	/**
	 * Second run, for attrSet2; equal numbers recur across runs, so an index constant means
	 * something only with its own array.
	 */
	public final static int styleableIndex06 = 0;
	public final static int styleableIndex07 = 1;
	/**
	 * Third run, positions 0 to 6 of attrSet3; styleableIndex10 = 2 selects 2130969270, which is
	 * AttrIds.attrId15.
	 */
	public final static int styleableIndex08 = 0;
	public final static int styleableIndex09 = 1;
	public final static int styleableIndex10 = 2;
	public final static int styleableIndex11 = 3;
	public final static int styleableIndex12 = 4;
	public final static int styleableIndex13 = 5;
	public final static int styleableIndex14 = 6;
	/**
	 * Fourth run, positions 0 to 6 of attrSet4.
	 */
	public final static int styleableIndex15 = 0;
	public final static int styleableIndex16 = 1;
	public final static int styleableIndex17 = 2;
	public final static int styleableIndex18 = 3;
	public final static int styleableIndex19 = 4;
	public final static int styleableIndex20 = 5;
	public final static int styleableIndex21 = 6;
	/**
	 * Fifth run, positions 0 to 9 of attrSet5.
	 */
	public final static int styleableIndex22 = 0;
	public final static int styleableIndex23 = 1;
	public final static int styleableIndex24 = 2;
	public final static int styleableIndex25 = 3;
	public final static int styleableIndex26 = 4;
	public final static int styleableIndex27 = 5;
	public final static int styleableIndex28 = 6;
	public final static int styleableIndex29 = 7;
	public final static int styleableIndex30 = 8;
	public final static int styleableIndex31 = 9;
	/**
	 * Sixth run, positions 0 to 11 of attrSet6, the longest array.
	 */
	public final static int styleableIndex32 = 0;
	public final static int styleableIndex33 = 1;
	public final static int styleableIndex34 = 2;
	public final static int styleableIndex35 = 3;
	public final static int styleableIndex36 = 4;
	public final static int styleableIndex37 = 5;
	public final static int styleableIndex38 = 6;
	public final static int styleableIndex39 = 7;
	public final static int styleableIndex40 = 8;
	public final static int styleableIndex41 = 9;
	public final static int styleableIndex42 = 10;
	public final static int styleableIndex43 = 11;
	/**
	 * Seventh run, positions 0 and 1 of attrSet7.
	 */
	public final static int styleableIndex44 = 0;
	public final static int styleableIndex45 = 1;
	
	/**
	 * Each array keeps its entries in ascending order; inserting, removing or reordering an entry
	 * shifts positions, so the matching run of index constants must be renumbered too. Arrays are
	 * not compile-time constants, so unlike the ints they are not copied into reading classes.
	 */
	public final static int[] attrSet1 = {16843173, 16843551, 16844359, 2130968625, 2130969253};
	public final static int[] attrSet2 = {2130969252, 2130969690};
	public final static int[] attrSet3 = {16842931, 2130969269, 2130969270, 2130969271, 2130969316, 2130969325, 2130969326};
	public final static int[] attrSet4 = {2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
			2130969151};
	public final static int[] attrSet5 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969143, 2130969152,
			2130969153, 2130969154, 2130969892};
	public final static int[] attrSet6 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051};
	/**
	 * Shares its first entry, 16843173, with attrSet1.
	 */
	public final static int[] attrSet7 = {16843173, 16844052};
}

/**
 * Ascending attribute constants that reuse array entries; for example attrId04 to attrId09 equal
 * attrSet4[0] to attrSet4[5].
 */
public final static class AttrIds {
    private AttrIds() {}
	
	/**
	 * Equals attrSet1[3], so attrSet1[StyleableIds.styleableIndex04] reads this same value.
	 */
	public final static int attrId01 = 2130968625;
	public final static int attrId02 = 2130968929;
	public final static int attrId03 = 2130969143;
	public final static int attrId04 = 2130969145;
	public final static int attrId05 = 2130969146;
	public final static int attrId06 = 2130969147;
	public final static int attrId07 = 2130969148;
	public final static int attrId08 = 2130969149;
	public final static int attrId09 = 2130969150;
	public final static int attrId10 = 2130969152;
	public final static int attrId11 = 2130969153;
	public final static int attrId12 = 2130969154;
	public final static int attrId13 = 2130969252;
	public final static int attrId14 = 2130969269;
	public final static int attrId15 = 2130969270;
	public final static int attrId16 = 2130969271;
	public final static int attrId17 = 2130969316;
	public final static int attrId18 = 2130969325;
	public final static int attrId19 = 2130969326;
	public final static int attrId20 = 2130969690;
	public final static int attrId21 = 2130969892;
}
}
