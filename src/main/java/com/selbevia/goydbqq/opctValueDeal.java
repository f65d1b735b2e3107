/*
 * Reads the stored realNum setting and pulls two single-digit flags from it, each taken from the
 * character right after a GD or GG marker; getInstance returns one shared instance, and init must
 * run before the getters return anything but 0.
 */
package com.selbevia.goydbqq;

import android.content.Context;
import android.util.Log;

import com.selbevia.util.SPUtil;

/**
 * 广告值处理
 */
public class opctValueDeal {
    public static opctValueDeal instance;
    Context context;
    public int GDOpen=0,GGType=0;
    public static  opctValueDeal getInstance() {
        if (instance == null) {
            instance = new opctValueDeal();
        }
        return instance;
    }
    //初始化获取参数
    public void init(Context context){
        System.out.println("====处理广告值====");
        String  realNum= SPUtil.getValue(context,"realNum","0");
        Printlog(",realNum:"+realNum);
        this.context=context;
        // Only one character after each marker is read, e.g. GD1GG2 gives GDOpen 1 and GGType 2; a
        // marker at the end of the string, or one followed by a non-digit, makes init throw. The
        // default 0 holds neither marker.
        int index = realNum.indexOf("GD");
        if(index!=-1) {
            GDOpen = Integer.valueOf(realNum.substring(index + 2, index + 3));
            Printlog(index+",GDOpen:"+GDOpen);
        }
        index = realNum.indexOf("GG");
        if(index!=-1) {
            GGType = Integer.valueOf(realNum.substring(index + 2, index + 3));
            Printlog(index+",GGType:"+GGType);
        }
    }
    //得到开头数字部分的长度
    public int getUmNumeLen(String umn){
        // Counts leading digits: n is set to the current index before the check, so the index of
        // the first non-digit is returned, e.g. 12ab gives 2; an all-digit or empty string returns
        // its length.
        int n=0;
        String[] numa=new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for(int i=0;i<umn.length();i++){
            String tmp=umn.substring(i,i+1);
            boolean isCheck=false;
            n=i;
            for(int j=0;j<numa.length;j++){
                if(tmp.equals(numa[j])){
                    isCheck=true;
                    break;
                }
            }
            if(!isCheck){
               return n;
            }
        }
        return umn.length();
    }
    //广告类型
    public int getGGType() {
        return GGType;
    }
    //广告打开
    public int getGDOpen() {
        return GDOpen;
    }
    // print 方法
    public void Printlog(String str){
        Log.i("print", str);
    }

}
