package com.fenlator.demo1;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int bg_botton=0x7f020000;
        public static final int bg_top=0x7f020001;
        public static final int clock=0x7f020002;
        public static final int decs=0x7f020003;
        public static final int desc_01=0x7f020004;
        public static final int desc_02=0x7f020005;
        public static final int desc_03=0x7f020006;
        public static final int desc_04=0x7f020007;
        public static final int desc_05=0x7f020008;
        public static final int desc_06=0x7f020009;
        public static final int desc_07=0x7f02000a;
        public static final int desc_08=0x7f02000b;
        public static final int desc_09=0x7f02000c;
        public static final int desc_10=0x7f02000d;
        public static final int desc_11=0x7f02000e;
        public static final int desc_12=0x7f02000f;
        public static final int flag_01=0x7f020010;
        public static final int flag_02=0x7f020011;
        public static final int flag_03=0x7f020012;
        public static final int flag_04=0x7f020013;
        public static final int flag_05=0x7f020014;
        public static final int flag_06=0x7f020015;
        public static final int flag_06_5x5=0x7f020016;
        public static final int flag_07=0x7f020017;
        public static final int flag_08=0x7f020018;
        public static final int flag_09_6x6=0x7f020019;
        public static final int flag_10=0x7f02001a;
        public static final int flag_12=0x7f02001b;
        public static final int flag_13_7x7=0x7f02001c;
        public static final int flag_15=0x7f02001d;
        public static final int flag_16=0x7f02001e;
        public static final int flag_18_about=0x7f02001f;
        public static final int flag_19=0x7f020020;
        public static final int flag_20=0x7f020021;
        public static final int flag_21=0x7f020022;
        public static final int flag_22=0x7f020023;
        public static final int flag_4x4=0x7f020024;
        public static final int ground=0x7f020025;
        public static final int ground_hold=0x7f020026;
        public static final int ground_hold2=0x7f020027;
        public static final int ground_stone=0x7f020028;
        public static final int ic_launcher=0x7f020029;
        public static final int login_point=0x7f02002a;
        public static final int login_point_selected=0x7f02002b;
        public static final int money=0x7f02002c;
        public static final int stone=0x7f02002d;
        public static final int vp01=0x7f02002e;
        public static final int vp02=0x7f02002f;
        public static final int vp03=0x7f020030;
        public static final int vp04=0x7f020031;
    }
    public static final class id {
        public static final int action_settings=0x7f080024;
        public static final int btn=0x7f08000f;
        public static final int btn_quit=0x7f080021;
        public static final int btn_restart=0x7f080022;
        public static final int gamelayout=0x7f080005;
        public static final int id_chan=0x7f080018;
        public static final int id_chanjia=0x7f08001c;
        public static final int id_countview=0x7f080003;
        public static final int id_gamerturn=0x7f080007;
        public static final int id_gridview=0x7f080006;
        public static final int id_imageview=0x7f080015;
        public static final int id_img=0x7f080001;
        public static final int id_iv4x4=0x7f080010;
        public static final int id_iv5x5=0x7f080011;
        public static final int id_iv6x6=0x7f080012;
        public static final int id_iv7x7=0x7f080013;
        public static final int id_ivabout=0x7f080014;
        public static final int id_jieli=0x7f080017;
        public static final int id_jielijia=0x7f08001b;
        public static final int id_jindian=0x7f080016;
        public static final int id_jingdianjia=0x7f08001a;
        public static final int id_jisu=0x7f080019;
        public static final int id_jisujia=0x7f08001d;
        public static final int id_money=0x7f080004;
        public static final int id_ressultLay=0x7f080020;
        public static final int id_resultShareBtn=0x7f080023;
        public static final int id_return=0x7f08001e;
        public static final int id_timeview=0x7f080002;
        public static final int id_tvresult=0x7f08001f;
        public static final int iv1=0x7f08000a;
        public static final int iv2=0x7f08000b;
        public static final int iv3=0x7f08000c;
        public static final int iv4=0x7f08000d;
        public static final int iv5=0x7f08000e;
        public static final int linearlayout=0x7f080000;
        public static final int ll=0x7f080009;
        public static final int viewpager=0x7f080008;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int desc=0x7f030001;
        public static final int five=0x7f030002;
        public static final int four=0x7f030003;
        public static final int home=0x7f030004;
        public static final int item=0x7f030005;
        public static final int model=0x7f030006;
        public static final int one=0x7f030007;
        public static final int result=0x7f030008;
        public static final int three=0x7f030009;
        public static final int two=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
