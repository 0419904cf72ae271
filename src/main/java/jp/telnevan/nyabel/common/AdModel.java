/*
 * One ad placement entry: parse reads it from a JSON object, the second constructor builds it
 * directly, and toString prints every field for logs.
 */
package jp.telnevan.nyabel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class AdModel {
  public int pid;
  int sid;
  public AdNetwork ssp;
  public String adId;
  public int percent;

  public static AdModel parse(JSONObject object) throws JSONException {
    AdModel ad = new AdModel();
    ad.pid = object.getInt("pid");
    ad.sid = object.getInt("sid");
    // sid is kept as read and also mapped to an AdNetwork, with unknown codes mapping to NULL; the
    // codes equal declaration order, which matches the constructor's use of ordinal().
    ad.ssp = AdNetwork.fromCode(ad.sid);
    ad.adId = object.getString("aid");
    ad.percent = object.getInt("per");
    return ad;
  }

  public AdModel() {}

  public AdModel(int pid, AdNetwork ssp, String adId, int percent) {
    this.pid = pid;
    this.ssp = ssp;
    this.adId = adId;
    this.percent = percent;
    this.sid = ssp.ordinal();
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("AdModel");
    b.append(" pid:");
    b.append(pid);
    b.append(" sid:");
    b.append(sid);
    b.append(" ssp:");
    b.append(ssp.name());
    b.append(" aid:");
    b.append(adId);
    b.append(" per:");
    b.append(percent);
    return b.toString();
  }
}
