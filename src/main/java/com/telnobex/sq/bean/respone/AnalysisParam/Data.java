/*
 * Response holder that groups a RptStyle, a Xappdic, a list of Xapplistparam entries and a list of
 * Xapplisttplctr entries. Each accessor returns or assigns its field directly.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

import java.util.List;

public class Data {
	private RptStyle rptStyle;

	public RptStyle getRptStyle() {
		return rptStyle;
	}

	public void setRptStyle(RptStyle rptStyle) {
		this.rptStyle = rptStyle;
	}

	/**
	 * The accessor names add a lower-case get or set before the field name as written, as in
	 * getxAPPListParam. This matters to any tool that maps properties by accessor name.
	 */
	private List<Xapplistparam> xAPPListParam;
	private Xappdic xAPPDic;
	private List<Xapplisttplctr> xAPPListTplctr;

	public List<Xapplisttplctr> getxAPPListTplctr() {
		return xAPPListTplctr;
	}

	public void setxAPPListTplctr(List<Xapplisttplctr> xAPPListTplctr) {
		this.xAPPListTplctr = xAPPListTplctr;
	}

	public Xappdic getxAPPDic() {
		return xAPPDic;
	}

	public void setxAPPDic(Xappdic xAPPDic) {
		this.xAPPDic = xAPPDic;
	}

	public List<Xapplistparam> getxAPPListParam() {
		return xAPPListParam;
	}

	public void setxAPPListParam(List<Xapplistparam> xAPPListParam) {
		this.xAPPListParam = xAPPListParam;
	}
}
