/*
 * Holds integer identifiers as public static final fields inside nested holder classes whose names
 * match resource kinds such as id, drawable, string and bool. There are no methods, no mutable
 * fields and no order of calls; callers read a field such as R2.id.a directly. Every int field is
 * a constant expression, so Java copies its value into each class that reads it, and a changed
 * value only reaches a caller once that caller is recompiled. The one field that is not a constant
 * is the int array in styleable, and its index constant styleable.b selects an element of that
 * array.
 */
package com.braviro.android;

/**
 * Declared final, with only static nested classes as members, so the outer class carries no state
 * of its own and is only used as a namespace.
 */
public final class R2 {
    /**
     * Holds one constant. The same number appears as the single element of styleable.a, so a
     * change here has to be matched there for the two to keep agreeing.
     */
    public static final class attr {
        /**
         * Equal to styleable.a[styleable.b], which is styleable.a[0] = 2130772294.
         */
        public static final int a = 2130772294;
    }

    /**
     * Fields are declared in name order, with uppercase before lowercase and single letters before
     * pairs, not in value order. Code that scans these values must not assume that a later
     * declaration holds a larger number. Because each field is a constant variable, reading one
     * does not trigger initialization of this nested class.
     */
    public static final class id {
        /**
         * A through G are not one run: A to C are 2131230946 to 2131230948, then D jumps to
         * 2131230995, so neighbouring names need not hold neighbouring values.
         */
        public static final int A = 2131230946;
        public static final int B = 2131230947;
        public static final int C = 2131230948;
        public static final int D = 2131230995;
        public static final int E = 2131230996;
        public static final int F = 2131230997;
        public static final int G = 2131230998;
        public static final int H = 2131231008;
        public static final int I = 2131231009;
        public static final int J = 2131231010;
        public static final int K = 2131231011;
        public static final int L = 2131231012;
        public static final int M = 2131231013;
        public static final int N = 2131231014;
        public static final int O = 2131231047;
        public static final int P = 2131231058;
        public static final int Q = 2131231059;
        public static final int R = 2131231060;
        /**
         * S, T and U hold the smallest values in this class, 2131230726 to 2131230728, even though
         * they are declared after R. They sit below a (2131230759), the lowest of the lowercase
         * single letters.
         */
        public static final int S = 2131230726;
        public static final int T = 2131230727;
        public static final int U = 2131230728;
        public static final int V = 2131231065;
        public static final int W = 2131231187;
        public static final int X = 2131231188;
        public static final int Y = 2131231189;
        public static final int Z = 2131231190;
        /**
         * The single lowercase letters a through z are not contiguous. a is 2131230759, b jumps to
         * 2131230833, c through u then step by one up to 2131230852, and v, w and z leap ahead
         * again.
         */
        public static final int a = 2131230759;
        /**
         * aA through aZ continue the run from az: az is 2131231242 and aA is 2131231243, ending at
         * aZ = 2131231268. In value order the lowercase-second-letter block therefore comes first,
         * even though it is declared after the uppercase one.
         */
        public static final int aA = 2131231243;
        public static final int aB = 2131231244;
        public static final int aC = 2131231245;
        public static final int aD = 2131231246;
        public static final int aE = 2131231247;
        public static final int aF = 2131231248;
        public static final int aG = 2131231249;
        public static final int aH = 2131231250;
        public static final int aI = 2131231251;
        public static final int aJ = 2131231252;
        public static final int aK = 2131231253;
        public static final int aL = 2131231254;
        public static final int aM = 2131231255;
        public static final int aN = 2131231256;
        public static final int aO = 2131231257;
        public static final int aP = 2131231258;
        public static final int aQ = 2131231259;
        public static final int aR = 2131231260;
        public static final int aS = 2131231261;
        public static final int aT = 2131231262;
        public static final int aU = 2131231263;
        public static final int aV = 2131231264;
        public static final int aW = 2131231265;
        public static final int aX = 2131231266;
        public static final int aY = 2131231267;
        public static final int aZ = 2131231268;
        /**
         * aa opens the longest contiguous run in the class, 2131231217 through az = 2131231242,
         * which is 26 values for 26 names.
         */
        public static final int aa = 2131231217;
        public static final int ab = 2131231218;
        public static final int ac = 2131231219;
        public static final int ad = 2131231220;
        public static final int ae = 2131231221;
        public static final int af = 2131231222;
        public static final int ag = 2131231223;
        public static final int ah = 2131231224;
        public static final int ai = 2131231225;
        public static final int aj = 2131231226;
        public static final int ak = 2131231227;
        public static final int al = 2131231228;
        public static final int am = 2131231229;
        public static final int an = 2131231230;
        public static final int ao = 2131231231;
        public static final int ap = 2131231232;
        public static final int aq = 2131231233;
        public static final int ar = 2131231234;
        public static final int as = 2131231235;
        public static final int at = 2131231236;
        public static final int au = 2131231237;
        public static final int av = 2131231238;
        public static final int aw = 2131231239;
        public static final int ax = 2131231240;
        public static final int ay = 2131231241;
        public static final int az = 2131231242;
        /**
         * b through u, apart from the gap after a, step by one from 2131230833; see the note at
         * the single letters for where the steps break.
         */
        public static final int b = 2131230833;
        /**
         * bA through bZ follow straight on from bz (2131231294), so bA = 2131231295 and bZ =
         * 2131231320.
         */
        public static final int bA = 2131231295;
        public static final int bB = 2131231296;
        public static final int bC = 2131231297;
        public static final int bD = 2131231298;
        public static final int bE = 2131231299;
        public static final int bF = 2131231300;
        public static final int bG = 2131231301;
        public static final int bH = 2131231302;
        public static final int bI = 2131231303;
        public static final int bJ = 2131231304;
        public static final int bK = 2131231305;
        public static final int bL = 2131231306;
        public static final int bM = 2131231307;
        public static final int bN = 2131231308;
        public static final int bO = 2131231309;
        public static final int bP = 2131231310;
        public static final int bQ = 2131231311;
        public static final int bR = 2131231312;
        public static final int bS = 2131231313;
        public static final int bT = 2131231314;
        public static final int bU = 2131231315;
        public static final int bV = 2131231316;
        public static final int bW = 2131231317;
        public static final int bX = 2131231318;
        public static final int bY = 2131231319;
        public static final int bZ = 2131231320;
        /**
         * ba through bz follow straight on from aZ (2131231268), so ba = 2131231269.
         */
        public static final int ba = 2131231269;
        public static final int bb = 2131231270;
        public static final int bc = 2131231271;
        public static final int bd = 2131231272;
        public static final int be = 2131231273;
        public static final int bf = 2131231274;
        public static final int bg = 2131231275;
        public static final int bh = 2131231276;
        public static final int bi = 2131231277;
        public static final int bj = 2131231278;
        public static final int bk = 2131231279;
        public static final int bl = 2131231280;
        public static final int bm = 2131231281;
        public static final int bn = 2131231282;
        public static final int bo = 2131231283;
        public static final int bp = 2131231284;
        public static final int bq = 2131231285;
        public static final int br = 2131231286;
        public static final int bs = 2131231287;
        public static final int bt = 2131231288;
        public static final int bu = 2131231289;
        public static final int bv = 2131231290;
        public static final int bw = 2131231291;
        public static final int bx = 2131231292;
        public static final int by = 2131231293;
        public static final int bz = 2131231294;
        public static final int c = 2131230834;
        public static final int cA = 2131231370;
        public static final int cB = 2131231371;
        /**
         * ca through ci follow from bZ (2131231320) as 2131231321 to 2131231329.
         */
        public static final int ca = 2131231321;
        public static final int cb = 2131231322;
        public static final int cc = 2131231323;
        public static final int cd = 2131231324;
        public static final int ce = 2131231325;
        public static final int cf = 2131231326;
        public static final int cg = 2131231327;
        public static final int ch = 2131231328;
        public static final int ci = 2131231329;
        /**
         * The run breaks here: ci is 2131231329 and cj is 2131231333, so the values 2131231330 to
         * 2131231332 are not named in this class.
         */
        public static final int cj = 2131231333;
        public static final int ck = 2131231334;
        public static final int cl = 2131231335;
        public static final int cm = 2131231336;
        public static final int cn = 2131231337;
        public static final int co = 2131231338;
        public static final int cp = 2131231339;
        public static final int cq = 2131231340;
        public static final int cr = 2131231341;
        public static final int cs = 2131231342;
        public static final int ct = 2131231343;
        public static final int cu = 2131231344;
        public static final int cv = 2131231345;
        public static final int cw = 2131231346;
        public static final int cx = 2131231347;
        /**
         * A second break: cx is 2131231347 and cy is 2131231368. cy through cB then step by one to
         * 2131231371, the largest value in this class.
         */
        public static final int cy = 2131231368;
        public static final int cz = 2131231369;
        public static final int d = 2131230835;
        public static final int e = 2131230836;
        public static final int f = 2131230837;
        public static final int g = 2131230838;
        public static final int h = 2131230839;
        public static final int i = 2131230840;
        public static final int j = 2131230841;
        public static final int k = 2131230842;
        public static final int l = 2131230843;
        public static final int m = 2131230844;
        public static final int n = 2131230845;
        public static final int o = 2131230846;
        public static final int p = 2131230847;
        public static final int q = 2131230848;
        public static final int r = 2131230849;
        public static final int s = 2131230850;
        public static final int t = 2131230851;
        public static final int u = 2131230852;
        /**
         * v (2131230874) does not follow u (2131230852), and w through z restart at 2131230913.
         * Together with A at 2131230946 this shows the single letters are scattered in value.
         */
        public static final int v = 2131230874;
        public static final int w = 2131230913;
        public static final int x = 2131230914;
        public static final int y = 2131230915;
        public static final int z = 2131230916;
    }

    /**
     * Holds its constants in two contiguous runs, with a gap between them.
     */
    public static final class dimen {
        public static final int A = 2131427610;
        public static final int B = 2131427611;
        public static final int C = 2131427612;
        public static final int D = 2131427613;
        public static final int E = 2131427614;
        public static final int F = 2131427615;
        public static final int G = 2131427616;
        public static final int H = 2131427617;
        /**
         * a through v step by one from 2131427579 to 2131427600: 22 names and 22 values, a being
         * the lowest in this class.
         */
        public static final int a = 2131427579;
        public static final int b = 2131427580;
        public static final int c = 2131427581;
        public static final int d = 2131427582;
        public static final int e = 2131427583;
        public static final int f = 2131427584;
        public static final int g = 2131427585;
        public static final int h = 2131427586;
        public static final int i = 2131427587;
        public static final int j = 2131427588;
        public static final int k = 2131427589;
        public static final int l = 2131427590;
        public static final int m = 2131427591;
        public static final int n = 2131427592;
        public static final int o = 2131427593;
        public static final int p = 2131427594;
        public static final int q = 2131427595;
        public static final int r = 2131427596;
        public static final int s = 2131427597;
        public static final int t = 2131427598;
        public static final int u = 2131427599;
        public static final int v = 2131427600;
        /**
         * The second run starts here: v is 2131427600 and w is 2131427606, skipping five values.
         * It then continues unbroken through z and A to H = 2131427617.
         */
        public static final int w = 2131427606;
        public static final int x = 2131427607;
        public static final int y = 2131427608;
        public static final int z = 2131427609;
    }

    /**
     * The lowest value in this class is a, and the highest is aM. Single lowercase letters are
     * widely spread, while uppercase and two-letter names form one long contiguous block.
     */
    public static final class drawable {
        /**
         * A through Z are 2130838612 to 2130838637, picking up directly after z (2130838611). aa
         * through aE then carry the same run on to 2130838668.
         */
        public static final int A = 2130838612;
        public static final int B = 2130838613;
        public static final int C = 2130838614;
        public static final int D = 2130838615;
        public static final int E = 2130838616;
        public static final int F = 2130838617;
        public static final int G = 2130838618;
        public static final int H = 2130838619;
        public static final int I = 2130838620;
        public static final int J = 2130838621;
        public static final int K = 2130838622;
        public static final int L = 2130838623;
        public static final int M = 2130838624;
        public static final int N = 2130838625;
        public static final int O = 2130838626;
        public static final int P = 2130838627;
        public static final int Q = 2130838628;
        public static final int R = 2130838629;
        public static final int S = 2130838630;
        public static final int T = 2130838631;
        public static final int U = 2130838632;
        public static final int V = 2130838633;
        public static final int W = 2130838634;
        public static final int X = 2130838635;
        public static final int Y = 2130838636;
        public static final int Z = 2130838637;
        /**
         * At 2130837504 this is the smallest drawable value. b through t lie far apart (b =
         * 2130837649, t = 2130838536), so they do not form a run.
         */
        public static final int a = 2130837504;
        public static final int aA = 2130838664;
        public static final int aB = 2130838665;
        public static final int aC = 2130838666;
        public static final int aD = 2130838667;
        public static final int aE = 2130838668;
        /**
         * The contiguous block ends before this field: aE is 2130838668 and aF is 2130838683. From
         * here to aM the values jump (aI 2130838686, aJ 2130838689, aK 2130838691, aM 2130838701).
         */
        public static final int aF = 2130838683;
        public static final int aG = 2130838684;
        public static final int aH = 2130838685;
        public static final int aI = 2130838686;
        public static final int aJ = 2130838689;
        public static final int aK = 2130838691;
        public static final int aL = 2130838692;
        public static final int aM = 2130838701;
        public static final int aa = 2130838638;
        public static final int ab = 2130838639;
        public static final int ac = 2130838640;
        public static final int ad = 2130838641;
        public static final int ae = 2130838642;
        public static final int af = 2130838643;
        public static final int ag = 2130838644;
        public static final int ah = 2130838645;
        public static final int ai = 2130838646;
        public static final int aj = 2130838647;
        public static final int ak = 2130838648;
        public static final int al = 2130838649;
        public static final int am = 2130838650;
        public static final int an = 2130838651;
        public static final int ao = 2130838652;
        public static final int ap = 2130838653;
        public static final int aq = 2130838654;
        public static final int ar = 2130838655;
        public static final int as = 2130838656;
        public static final int at = 2130838657;
        public static final int au = 2130838658;
        public static final int av = 2130838659;
        public static final int aw = 2130838660;
        public static final int ax = 2130838661;
        public static final int ay = 2130838662;
        public static final int az = 2130838663;
        public static final int b = 2130837649;
        public static final int c = 2130837683;
        public static final int d = 2130837684;
        public static final int e = 2130837706;
        public static final int f = 2130837717;
        public static final int g = 2130837718;
        public static final int h = 2130837739;
        public static final int i = 2130837765;
        public static final int j = 2130837786;
        public static final int k = 2130837787;
        public static final int l = 2130837788;
        public static final int m = 2130837980;
        public static final int n = 2130838050;
        public static final int o = 2130838052;
        public static final int p = 2130838053;
        public static final int q = 2130838309;
        public static final int r = 2130838310;
        public static final int s = 2130838311;
        public static final int t = 2130838536;
        public static final int u = 2130838595;
        public static final int v = 2130838607;
        public static final int w = 2130838608;
        public static final int x = 2130838609;
        public static final int y = 2130838610;
        public static final int z = 2130838611;
    }

    /**
     * Values here follow no pattern tied to the names. They span from aM = 2131492896 up to G =
     * 2131494853, and several neighbouring names hold swapped or distant numbers. Each field must
     * be looked up individually rather than computed from another.
     */
    public static final class string {
        public static final int A = 2131494781;
        /**
         * B (2131494852) is larger than C (2131494851), so alphabetical order and value order run
         * opposite for this pair.
         */
        public static final int B = 2131494852;
        public static final int C = 2131494851;
        public static final int D = 2131494272;
        public static final int E = 2131492963;
        public static final int F = 2131494846;
        public static final int G = 2131494853;
        public static final int H = 2131494840;
        public static final int I = 2131494741;
        public static final int J = 2131494786;
        public static final int K = 2131494792;
        public static final int L = 2131494002;
        public static final int M = 2131494807;
        public static final int N = 2131494845;
        public static final int O = 2131494843;
        public static final int P = 2131494844;
        public static final int Q = 2131492936;
        public static final int R = 2131494847;
        public static final int S = 2131494744;
        public static final int T = 2131494745;
        public static final int U = 2131492934;
        public static final int V = 2131494842;
        public static final int W = 2131494771;
        public static final int X = 2131493999;
        public static final int Y = 2131494000;
        public static final int Z = 2131494811;
        /**
         * a (2131492962), d (2131492964) and t (2131492965) sit close together, while the
         * neighbouring name b is far above them at 2131494850.
         */
        public static final int a = 2131492962;
        /**
         * aA through aE are not in name order either: aD and aE (2131494819, 2131494820) come
         * after aF and aG (2131494817, 2131494818).
         */
        public static final int aA = 2131494814;
        public static final int aB = 2131494815;
        public static final int aC = 2131494816;
        public static final int aD = 2131494819;
        public static final int aE = 2131494820;
        public static final int aF = 2131494817;
        public static final int aG = 2131494818;
        public static final int aH = 2131494787;
        public static final int aI = 2131494770;
        public static final int aJ = 2131494810;
        public static final int aK = 2131492941;
        public static final int aL = 2131494791;
        public static final int aM = 2131492896;
        public static final int aa = 2131494808;
        public static final int ab = 2131492937;
        public static final int ac = 2131494782;
        public static final int ad = 2131494784;
        public static final int ae = 2131494783;
        public static final int af = 2131494785;
        public static final int ag = 2131494788;
        public static final int ah = 2131494809;
        public static final int ai = 2131494789;
        public static final int aj = 2131494790;
        public static final int ak = 2131494796;
        public static final int al = 2131494798;
        public static final int am = 2131494799;
        public static final int an = 2131494800;
        public static final int ao = 2131494795;
        public static final int ap = 2131494805;
        public static final int aq = 2131494801;
        public static final int ar = 2131494797;
        public static final int as = 2131494802;
        public static final int at = 2131494804;
        public static final int au = 2131494803;
        public static final int av = 2131494793;
        public static final int aw = 2131494794;
        public static final int ax = 2131494806;
        public static final int ay = 2131494812;
        public static final int az = 2131494813;
        public static final int b = 2131494850;
        public static final int c = 2131492938;
        public static final int d = 2131492964;
        public static final int e = 2131492935;
        public static final int f = 2131494839;
        public static final int g = 2131494838;
        public static final int h = 2131492940;
        public static final int i = 2131494777;
        public static final int j = 2131494773;
        public static final int k = 2131494779;
        public static final int l = 2131494778;
        public static final int m = 2131494774;
        public static final int n = 2131494775;
        public static final int o = 2131494780;
        public static final int p = 2131494776;
        public static final int q = 2131493182;
        public static final int r = 2131493183;
        public static final int s = 2131494841;
        public static final int t = 2131492965;
        public static final int u = 2131494772;
        public static final int v = 2131494001;
        public static final int w = 2131492939;
        public static final int x = 2131494318;
        public static final int y = 2131494849;
        public static final int z = 2131494848;
    }

    /**
     * Every value here, from 2131558400 upward, lies above every value in string. The two classes
     * cover separate number ranges even though their names overlap (both have a, b, c and so on),
     * so R2.string.a and R2.string2.a are different numbers.
     */
    public static final class string2 {
        public static final int a = 2131558400;
        public static final int b = 2131558421;
        public static final int c = 2131558422;
        /**
         * d (2131558424) and e (2131558423) are swapped relative to name order. f then jumps to
         * 2131558578 and runs one by one to l = 2131558584.
         */
        public static final int d = 2131558424;
        public static final int e = 2131558423;
        public static final int f = 2131558578;
        public static final int g = 2131558579;
        public static final int h = 2131558580;
        public static final int i = 2131558581;
        public static final int j = 2131558582;
        public static final int k = 2131558583;
        public static final int l = 2131558584;
    }

    /**
     * Holds several short runs: a through c, d through f, g and h, and i through E. From i
     * (2131296300) the values step by one through z and on to E = 2131296322.
     */
    public static final class integer {
        public static final int A = 2131296318;
        public static final int B = 2131296319;
        public static final int C = 2131296320;
        public static final int D = 2131296321;
        public static final int E = 2131296322;
        public static final int a = 2131296259;
        public static final int b = 2131296260;
        public static final int c = 2131296261;
        /**
         * c is 2131296261 and d is 2131296263, so 2131296262 has no name here. Likewise f
         * (2131296265) jumps to g (2131296295).
         */
        public static final int d = 2131296263;
        public static final int e = 2131296264;
        public static final int f = 2131296265;
        public static final int g = 2131296295;
        public static final int h = 2131296296;
        public static final int i = 2131296300;
        public static final int j = 2131296301;
        public static final int k = 2131296302;
        public static final int l = 2131296303;
        public static final int m = 2131296304;
        public static final int n = 2131296305;
        public static final int o = 2131296306;
        public static final int p = 2131296307;
        public static final int q = 2131296308;
        public static final int r = 2131296309;
        public static final int s = 2131296310;
        public static final int t = 2131296311;
        public static final int u = 2131296312;
        public static final int v = 2131296313;
        public static final int w = 2131296314;
        public static final int x = 2131296315;
        public static final int y = 2131296316;
        public static final int z = 2131296317;
    }

    /**
     * Unlike every other nested class, this one holds an array. Reading styleable.a is not a
     * constant access, so it initializes this class and creates the array at runtime rather than
     * copying a value into the caller.
     */
    public static final class styleable {
        /**
         * Its only element equals attr.a (2130772294). Any code that indexes this array with an
         * int from this class relies on the two staying in step.
         */
        public static final int[] a = {2130772294};
        /**
         * An index into a, not an identifier. With a one element long, 0 is its only valid value;
         * any other index would throw ArrayIndexOutOfBoundsException.
         */
        public static final int b = 0;
    }

    /**
     * Starts with small gaps (a = 2130968580, then b = 2130968584) and grows wider towards g =
     * 2130968758. j through t then step by one from 2130968941 to 2130968951, and u through w
     * continue from 2130968954.
     */
    public static final class array {
        public static final int a = 2130968580;
        public static final int b = 2130968584;
        public static final int c = 2130968585;
        public static final int d = 2130968586;
        public static final int e = 2130968608;
        public static final int f = 2130968609;
        public static final int g = 2130968758;
        public static final int h = 2130968920;
        public static final int i = 2130968935;
        public static final int j = 2130968941;
        public static final int k = 2130968942;
        public static final int l = 2130968943;
        public static final int m = 2130968944;
        public static final int n = 2130968945;
        public static final int o = 2130968946;
        public static final int p = 2130968947;
        public static final int q = 2130968948;
        public static final int r = 2130968949;
        public static final int s = 2130968950;
        public static final int t = 2130968951;
        public static final int u = 2130968954;
        public static final int v = 2130968955;
        public static final int w = 2130968956;
    }

    /**
     * a through f step by one, from 2131034121 to 2131034126, with no gaps; this is the only
     * nested class besides attr whose values are contiguous throughout.
     */
    public static final class bool {
        public static final int a = 2131034121;
        public static final int b = 2131034122;
        public static final int c = 2131034123;
        public static final int d = 2131034124;
        public static final int e = 2131034125;
        public static final int f = 2131034126;
    }
}
