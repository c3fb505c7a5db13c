/*
 * Holds one flat record of values as a mutable bean: almost every field is a String, a few are
 * int, and each is reached only through its own setter and getter. No method touches more than one
 * field, so setters can run in any order and any subset may be left unset. A new instance starts
 * with each String null and each int 0, and getters hand back exactly what was last stored, with
 * no parsing, trimming or checks.
 */
package com.telnobex.sq.bean.respone.excelform;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and filled
 * afterwards through the setters.
 */
public class Data{
	/**
	 * Like every String field here, this stays null until its setter runs, and an empty string is
	 * kept as is, so a caller that treats null and empty alike must check for both.
	 */
	private String d_30;

	public void setD_30(String d_30){
		this.d_30 = d_30;
	}

	public String getD_30(){
		return d_30;
	}
	private String d_31;

	public void setD_31(String d_31){
		this.d_31 = d_31;
	}

	public String getD_31(){
		return d_31;
	}
	private String d_32;

	public void setD_32(String d_32){
		this.d_32 = d_32;
	}

	public String getD_32(){
		return d_32;
	}
	private String d_33;

	public void setD_33(String d_33){
		this.d_33 = d_33;
	}

	public String getD_33(){
		return d_33;
	}
	private String d_34;

	public void setD_34(String d_34){
		this.d_34 = d_34;
	}

	public String getD_34(){
		return d_34;
	}
	private String a_35;

	public void setA_35(String a_35){
		this.a_35 = a_35;
	}

	public String getA_35(){
		return a_35;
	}
	private String d_36;

	public void setD_36(String d_36){
		this.d_36 = d_36;
	}

	public String getD_36(){
		return d_36;
	}
	private String d_37;

	public void setD_37(String d_37){
		this.d_37 = d_37;
	}

	public String getD_37(){
		return d_37;
	}
	private String d_38;

	public void setD_38(String d_38){
		this.d_38 = d_38;
	}

	public String getD_38(){
		return d_38;
	}
	private String d_39;

	public void setD_39(String d_39){
		this.d_39 = d_39;
	}

	public String getD_39(){
		return d_39;
	}
	private String d_40;

	public void setD_40(String d_40){
		this.d_40 = d_40;
	}

	public String getD_40(){
		return d_40;
	}
	private String d_41;

	public void setD_41(String d_41){
		this.d_41 = d_41;
	}

	public String getD_41(){
		return d_41;
	}
	private String d_42;

	public void setD_42(String d_42){
		this.d_42 = d_42;
	}

	public String getD_42(){
		return d_42;
	}
	private String d_43;

	public void setD_43(String d_43){
		this.d_43 = d_43;
	}

	public String getD_43(){
		return d_43;
	}
	private String d_44;

	public void setD_44(String d_44){
		this.d_44 = d_44;
	}

	public String getD_44(){
		return d_44;
	}
	private String d_45;

	public void setD_45(String d_45){
		this.d_45 = d_45;
	}

	public String getD_45(){
		return d_45;
	}
	private String d_46;

	public void setD_46(String d_46){
		this.d_46 = d_46;
	}

	public String getD_46(){
		return d_46;
	}
	private String d_47;

	public void setD_47(String d_47){
		this.d_47 = d_47;
	}

	public String getD_47(){
		return d_47;
	}
	private String d_48;

	public void setD_48(String d_48){
		this.d_48 = d_48;
	}

	public String getD_48(){
		return d_48;
	}
	private String d_49;

	public void setD_49(String d_49){
		this.d_49 = d_49;
	}

	public String getD_49(){
		return d_49;
	}
	private String d_50;

	public void setD_50(String d_50){
		this.d_50 = d_50;
	}

	public String getD_50(){
		return d_50;
	}
	/**
	 * The field is spelled Z_0 while its accessors are setZ_0 and getZ_0, so standard JavaBeans
	 * naming derives the property z_0 from the accessors; a tool that binds by field name sees Z_0
	 * instead, so a rename must keep both spellings in mind.
	 */
	private String Z_0;

	public void setZ_0(String Z_0){
		this.Z_0 = Z_0;
	}

	public String getZ_0(){
		return Z_0;
	}

	/**
	 * A primitive int, so it can never be null: an unset value reads back as 0 and cannot be told
	 * apart from a real 0, which also holds for z_1, z_2, z_3 and RowNo.
	 */
	private int z_5;

	public void setZ_5(int z_5){
		this.z_5 = z_5;
	}

	public int getZ_5(){
		return z_5;
	}

	private int z_2;

	public void setZ_2(int z_2){
		this.z_2 = z_2;
	}

	public int getZ_2(){
		return z_2;
	}

	/**
	 * Fields from here on are declared out of numeric order (d_13, d_14, d_24, d_23 and so on),
	 * and nothing depends on that order, so find a field by name, not by position.
	 */
	private String d_13;

	public void setD_13(String d_13){
		this.d_13 = d_13;
	}

	public String getD_13(){
		return d_13;
	}

	private String d_14;

	public void setD_14(String d_14){
		this.d_14 = d_14;
	}

	public String getD_14(){
		return d_14;
	}

	private String d_24;

	public void setD_24(String d_24){
		this.d_24 = d_24;
	}

	public String getD_24(){
		return d_24;
	}

	private String d_23;

	public void setD_23(String d_23){
		this.d_23 = d_23;
	}

	public String getD_23(){
		return d_23;
	}

	private String a_2;

	public void setA_2(String a_2){
		this.a_2 = a_2;
	}

	public String getA_2(){
		return a_2;
	}

	private int z_1;

	public void setZ_1(int z_1){
		this.z_1 = z_1;
	}

	public int getZ_1(){
		return z_1;
	}

	private String a_0;

	public void setA_0(String a_0){
		this.a_0 = a_0;
	}

	public String getA_0(){
		return a_0;
	}

	private String d_28;

	public void setD_28(String d_28){
		this.d_28 = d_28;
	}

	public String getD_28(){
		return d_28;
	}

	private String d_27;

	public void setD_27(String d_27){
		this.d_27 = d_27;
	}

	public String getD_27(){
		return d_27;
	}

	private String d_20;

	public void setD_20(String d_20){
		this.d_20 = d_20;
	}

	public String getD_20(){
		return d_20;
	}

	private String d_7;

	public void setD_7(String d_7){
		this.d_7 = d_7;
	}

	public String getD_7(){
		return d_7;
	}

	private String d_8;

	public void setD_8(String d_8){
		this.d_8 = d_8;
	}

	public String getD_8(){
		return d_8;
	}

	private String d_29;

	public void setD_29(String d_29){
		this.d_29 = d_29;
	}

	public String getD_29(){
		return d_29;
	}

	private String d_26;

	public void setD_26(String d_26){
		this.d_26 = d_26;
	}

	public String getD_26(){
		return d_26;
	}

	private String d_21;

	public void setD_21(String d_21){
		this.d_21 = d_21;
	}

	public String getD_21(){
		return d_21;
	}

	private String d_2;

	public void setD_2(String d_2){
		this.d_2 = d_2;
	}

	public String getD_2(){
		return d_2;
	}

	private String d_5;

	public void setD_5(String d_5){
		this.d_5 = d_5;
	}

	public String getD_5(){
		return d_5;
	}

	private String a_1;

	public void setA_1(String a_1){
		this.a_1 = a_1;
	}

	public String getA_1(){
		return a_1;
	}

	private String d_19;

	public void setD_19(String d_19){
		this.d_19 = d_19;
	}

	public String getD_19(){
		return d_19;
	}

	private String d_11;

	public void setD_11(String d_11){
		this.d_11 = d_11;
	}

	public String getD_11(){
		return d_11;
	}

	private String d_16;

	public void setD_16(String d_16){
		this.d_16 = d_16;
	}

	public String getD_16(){
		return d_16;
	}

	private String d_18;

	public void setD_18(String d_18){
		this.d_18 = d_18;
	}

	public String getD_18(){
		return d_18;
	}

	private String d_17;

	public void setD_17(String d_17){
		this.d_17 = d_17;
	}

	public String getD_17(){
		return d_17;
	}

	private String d_10;

	public void setD_10(String d_10){
		this.d_10 = d_10;
	}

	public String getD_10(){
		return d_10;
	}

	private String d_12;

	public void setD_12(String d_12){
		this.d_12 = d_12;
	}

	public String getD_12(){
		return d_12;
	}

	private String d_15;

	public void setD_15(String d_15){
		this.d_15 = d_15;
	}

	public String getD_15(){
		return d_15;
	}

	private String d_25;

	public void setD_25(String d_25){
		this.d_25 = d_25;
	}

	public String getD_25(){
		return d_25;
	}

	private String d_22;

	public void setD_22(String d_22){
		this.d_22 = d_22;
	}

	public String getD_22(){
		return d_22;
	}

	/**
	 * Unlike z_1, z_2, z_3 and z_5, this one is a String, so it starts as null and takes text, not
	 * a number; keep that in mind before treating the z_ fields alike.
	 */
	private String z_4;

	public void setZ_4(String z_4){
		this.z_4 = z_4;
	}

	public String getZ_4(){
		return z_4;
	}

	private int z_3;

	public void setZ_3(int z_3){
		this.z_3 = z_3;
	}

	public int getZ_3(){
		return z_3;
	}

	/**
	 * The field starts with a capital but the accessors are setRowNo and getRowNo, so JavaBeans
	 * naming gives the property rowNo while the field itself is RowNo.
	 */
	private int RowNo;

	/**
	 * Takes any int, including zero and negative values, with no range check.
	 */
	public void setRowNo(int rowNo){
		this.RowNo = rowNo;
	}

	public int getRowNo(){
		return RowNo;
	}

	private String d_4;

	public void setD_4(String d_4){
		this.d_4 = d_4;
	}

	public String getD_4(){
		return d_4;
	}

	private String d_3;

	public void setD_3(String d_3){
		this.d_3 = d_3;
	}

	public String getD_3(){
		return d_3;
	}

	private String d_1;

	public void setD_1(String d_1){
		this.d_1 = d_1;
	}

	public String getD_1(){
		return d_1;
	}

	private String d_6;

	public void setD_6(String d_6){
		this.d_6 = d_6;
	}

	public String getD_6(){
		return d_6;
	}

	private String d_9;

	public void setD_9(String d_9){
		this.d_9 = d_9;
	}

	/**
	 * Returns the stored reference itself; since String is immutable, the caller cannot alter this
	 * object's value through it, only replace it with setD_9.
	 */
	public String getD_9(){
		return d_9;
	}
}
