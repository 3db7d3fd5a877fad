package com.evderio.modicare.kycverification.pojo;

public class FinalApiResult {
}
