// Stands in for the ad wrapper's AdSdkConfigBean (pro.elrevio.ad.bean): the ad configuration, the slot id of each
// platform per kind of ad and the order in which the interstitial platforms are tried
// (chaping1..3: platform codes "c" CSJ, "g" GDT, "k" Kuaishou; chapingCsj/Gdt/Ks: whether that platform is used).
package pro.elrevio.ad.bean;

public class AdSdkConfigBean {

    public static class Data {
        public String csjChaping;
        public String gdtChaping;
        public String ksChaping;
        public String chaping1;
        public String chaping2;
        public String chaping3;
        public boolean chapingCsj;
        public boolean chapingGdt;
        public boolean chapingKs;
        public String csjReward;
        public String gdtBanner;
    }
}
