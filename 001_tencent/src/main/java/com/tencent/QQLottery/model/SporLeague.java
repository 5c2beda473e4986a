/*
 * A league id and league name pair. The no-argument constructor leaves both fields null so they
 * can be set later.
 */
package com.tencent.QQLottery.model;

public class SporLeague {
	public String league_id;
	public String league_name;
	public SporLeague(String league_id,String league_name){
		this.league_id=league_id;
		this.league_name=league_name;
	}
	public SporLeague(){}
}
