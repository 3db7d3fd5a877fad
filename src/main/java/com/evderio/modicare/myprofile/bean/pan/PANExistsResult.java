package com.evderio.modicare.myprofile.bean.pan;

public class PANExistsResult {
}
