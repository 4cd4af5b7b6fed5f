/*
 * Comparator that orders BnAddress, BnOwers and PublicNumberBean objects by name, using the
 * Collator for Locale.CHINA so Chinese names follow that collator's order. The static sort applies
 * it to a list in place through Collections.sort.
 */
package com.ralrizo.other;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.bean.BnOwers;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 功能 ：list的升序自动排序工具类
 * 按照汉语拼音排序
 */
public class ChineseCharComp<T> implements Comparator<T>{

    @Override
    public int compare(T arg0, T arg1) {
        if(arg0.getClass().getName()!=arg1.getClass().getName()){
           return -1;
        }
        // Objects of any other type keep both names empty, so they compare as equal.
        String name1 ="";
        String name2="";
        if(arg0 instanceof BnAddress){
            name1=((BnAddress) arg0).getName();
            name2=((BnAddress) arg1).getName();
        }else if(arg0 instanceof BnOwers){
            name1=((BnOwers) arg0).getName();
            name2=((BnOwers) arg1).getName();
        }else if(arg0 instanceof PublicNumberBean){
            name1=((PublicNumberBean) arg0).getAddressName();
            name2=((PublicNumberBean) arg1).getAddressName();
        }
        // A new collator is fetched on each call. Example: for equal names neither check passes
        // and 0 is returned; otherwise the sign of the collator result decides.
        Collator instance = Collator.getInstance(Locale.CHINA);
        if (instance.compare(name1, name2) < 0) {
            return -1;
        }
        if (instance.compare(name1, name2) > 0) {
            return 1;
        }
        //如有需要，在此可对多音字的处理进行变通
        return 0;
    }

    public static <T> void sort(List<T> list){
        Collections.sort(list, new ChineseCharComp());
    }

}
