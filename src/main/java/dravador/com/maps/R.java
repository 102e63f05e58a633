package dravador.com.maps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    public static int colorAccent=0x7f04002a;
    public static int colorGray=0x7f04002b;
    public static int colorGreen=0x7f04002c;
    public static int colorPrimary=0x7f04002d;
    public static int colorPrimaryDark=0x7f04002e;
    public static int colorRed=0x7f04002f;
    private color() {}
  }
  public static final class drawable {
    public static int logo=0x7f060054;
    private drawable() {}
  }
  public static final class id {
    public static int cardView=0x7f070033;
    public static int cardView2=0x7f070034;
    public static int cardView3=0x7f070035;
    public static int imageView=0x7f070071;
    public static int lvMapDetails=0x7f07007e;
    public static int spnrMake=0x7f0700b3;
    public static int spnrModel=0x7f0700b4;
    public static int spnrModelType=0x7f0700b5;
    public static int textView7=0x7f0700cd;
    public static int tvBhpGain=0x7f0700d8;
    public static int tvLastUpdated=0x7f0700d9;
    public static int tvRemappedPower=0x7f0700da;
    public static int tvRemappedTorque=0x7f0700db;
    public static int tvStandardPower=0x7f0700dc;
    public static int tvStandardTorque=0x7f0700dd;
    public static int tvTitle=0x7f0700de;
    public static int tvTorqueGain=0x7f0700df;
    private id() {}
  }
  public static final class layout {
    public static int activity_main=0x7f09001c;
    public static int spinner_item=0x7f090026;
    private layout() {}
  }
  public static final class mipmap {
    public static int ic_launcher=0x7f0a0000;
    private mipmap() {}
  }
  public static final class raw {
    public static int data=0x7f0b0000;
    private raw() {}
  }
  public static final class string {
    public static int app_name=0x7f0c0027;
    public static int bhp=0x7f0c0028;
    public static int bhp_gain=0x7f0c0029;
    public static int last_updated=0x7f0c002a;
    public static int make=0x7f0c002b;
    public static int model=0x7f0c002c;
    public static int model_type=0x7f0c002d;
    public static int nm=0x7f0c002e;
    public static int official_stats=0x7f0c002f;
    public static int remapped_power=0x7f0c0030;
    public static int remapped_torque=0x7f0c0031;
    public static int standard_power=0x7f0c0033;
    public static int standard_torque=0x7f0c0034;
    public static int torque_gain=0x7f0c0036;
    private string() {}
  }
  public static final class style {
    public static int AppTheme=0x7f0d0005;
    private style() {}
  }
}
