package com.telnobex.sq.bean.respone.cruiseshop;

public class CorrectRecords {
}
