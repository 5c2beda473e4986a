/*
 * Holds four strings (lottery type, play type, codes and prize) and converts them to and from a
 * flat JSON object with the keys loty_type, play_type, codes and prize.
 */
package com.tencent.QQLottery.kpc.common.model;

import org.json.JSONObject;

public class IntelligentBean
{
  private String lotyType;
  private String playType;
  private String codes;
  private String prize;

  public String getLoty_type()
  {
    return this.lotyType;
  }

  public void setLoty_type(String loty_type) {
    this.lotyType = loty_type;
  }

  public String getPlay_type() {
    return this.playType;
  }

  public void setPlay_type(String play_type) {
    this.playType = play_type;
  }

  public String getCodes() {
    return this.codes;
  }

  public void setCodes(String codes) {
    this.codes = codes;
  }

  public String getPrize() {
    return this.prize;
  }

  public void setPrize(String prize) {
    this.prize = prize;
  }

  /**
   * A null field is left out of the output, because org.json removes a key when it is put with a
   * null value; if serialization fails, "" is returned.
   */
  public String toJsonString() {
    JSONObject object = new JSONObject();
    String cc = "";
    try {
      object.put("loty_type", this.lotyType);
      object.put("play_type", this.playType);
      object.put("codes", this.codes);
      object.put("prize", this.prize);

      cc = object.toString();
      return cc;
    }
    catch (Exception e) {
    }
    return cc;
  }

  /**
   * optString turns a missing key into "", and a parse error is swallowed, so the bean always
   * comes back, with any field not yet assigned left null.
   */
  public static IntelligentBean toObject(String str)
  {
    IntelligentBean ib = new IntelligentBean();
    try
    {
      JSONObject object = new JSONObject(str);
      ib.setLoty_type(object.optString("loty_type"));
      ib.setPlay_type(object.optString("play_type"));
      ib.setCodes(object.optString("codes"));
      ib.setPrize(object.optString("prize"));
    }
    catch (Exception e)
    {
    }

    return ib;
  }
}
