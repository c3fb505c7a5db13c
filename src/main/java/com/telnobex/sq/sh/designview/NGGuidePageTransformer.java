/*
 * Makes pager pages cross-fade in place. Within one page of the centre, a translationX of
 * -pageWidth × position cancels the pager's slide and alpha falls linearly from 1 to 0, while
 * pages farther out are hidden.
 */
package com.telnobex.sq.sh.designview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class NGGuidePageTransformer implements ViewPager.PageTransformer{

	int lastPosition = 0;

	@Override
	public void transformPage(View page, float position) {

		int pageWidth = page.getWidth();

		if(position < -1){
			page.setAlpha(0);
		}else if(position <= 1){

			if(position < 0){
				page.setTranslationX(-pageWidth * position);
			}else{
				page.setTranslationX(pageWidth);
				page.setTranslationX(-pageWidth * position);
			}

			// 透明度1~0随position数值变化而变化
			page.setAlpha(Math.max(0, 1 - Math.abs(position)));

		}else{
			page.setAlpha(0);
		}
	}
}
