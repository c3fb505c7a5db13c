/*
 * Singleton that builds the report fragment for a panel type and keeps the most recently built
 * fragment in currentFragment. Types 1 to 4 map to the detail, template, chart and Excel
 * fragments, and each fragment receives the given parameters.
 */
package com.telnobex.sq.sh;

import com.telnobex.sq.sh.fragment.BaseTemplateFragment;
import com.telnobex.sq.sh.fragment.ReporTemplateFragment;
import com.telnobex.sq.sh.fragment.ReportChartFragment;
import com.telnobex.sq.sh.fragment.ReportDetailFragment;
import com.telnobex.sq.sh.fragment.ReportExcelFragment;
import com.telnobex.sq.sh.model.BaseParam;

public class ReportFragmentFactory {
    private static ReportFragmentFactory instance = null;
    private BaseTemplateFragment currentFragment;
    public static ReportFragmentFactory getInstance() {
        if (instance == null) {
            instance = new ReportFragmentFactory();
        }
        return instance;
    }
    public BaseTemplateFragment createFragment(int panelType, BaseParam param) {
        if (panelType == 1) {
            currentFragment = new ReportDetailFragment(param);
        } else if (panelType == 2) {
            currentFragment = new ReporTemplateFragment(param);
        }else if (panelType == 3){
            currentFragment=new ReportChartFragment(param);
        } else if (panelType == 4){
            currentFragment=new ReportExcelFragment(param);
        }
        // Any other panelType builds nothing and returns the previously built fragment, or null if
        // none has been built yet.
        return currentFragment;
    }
}
