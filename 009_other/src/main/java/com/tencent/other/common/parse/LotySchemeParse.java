/*
 * Turns a lottery scheme JSON response into a LotyScheme by filling the passed-in entity section
 * by section: response code, scheme info, win state, draw issue, group-buy data, chase counts and
 * a per-match betting list. Each section is read only when its JSON object is present, so an
 * absent section leaves the entity's earlier values untouched. Most values are copied as strings
 * with optString, which gives "" for missing keys. A few are derived: the join flag (from the
 * private canJoin helper), progress percent, own purchase total, pass type and per-option odds
 * text. A JSONException at any point makes parse return null.
 */
package com.tencent.other.common.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.LotyJczqInfo;
import com.tencent.other.common.model.LotyJczqInfo.CodeBean;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.other.common.model.LotyScheme.HeMaiBean;
import com.tencent.other.common.util.OtherTools;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotySchemeParse extends JsonParse<LotyScheme> {

	private String logTag = getClass().getSimpleName();
	
	@Override
	public LotyScheme parse(LotyScheme entity, String jsonString) {
		try {			
			// Net_State is set before any parsing, so the entity keeps this value even when parse
			// later returns null because of bad JSON.
			entity.Net_State = 3;
			// Only JSONException is caught below; any other runtime exception is not handled here
			// and reaches the caller.
			JSONObject json = new JSONObject(jsonString);
			// The Response is created only when the retcode key exists; otherwise entity.response
			// keeps whatever it held before.
			if (json.has("retcode")) {
				Response response = new Response();
				response.retCode = json.optString("retcode");
				response.msg = json.optString("msg");
				entity.response = response;
			}
			
			// data
			JSONObject prjInfo = json.optJSONObject("prjinfo");// 方案
			if (prjInfo != null) {
				entity.loty_cn_name = prjInfo.optString("loty_cn_name");
				entity.project_no = prjInfo.optString("project_no");
				entity.start_time = prjInfo.optString("bet_time");
				entity.prices = Utils.getDecimalString(prjInfo
						.optString("project_price"));
				entity.codes = prjInfo.optString("content");
				entity.project_type = prjInfo.optString("project_type");
				entity.iszhuajia = prjInfo.optString("zhuijia");
				entity.multiple = prjInfo.optString("multiple");// 倍数
				entity.play_type = prjInfo.optString("playname");// 玩法名称
				entity.dfType = prjInfo.optString("single_type");// 单复式
				entity.play_special = prjInfo.optString("special_type");// 方案性质
				entity.project_id = prjInfo.optString("project_id");// 方案id
				if (prjInfo.has("share_url")) {
					entity.shareUrl = prjInfo.optString("share_url");
				}

			}

			JSONObject zjState = json.optJSONObject("state");// 中奖状态
			if (zjState != null) {
				entity.zj_state = zjState.optString("cn_state");
				entity.project_status = zjState.optString("show_state");// 方案状态
				entity.partCancel = json.optString("show_state");// 部分撤单
			}

			JSONObject issue = json.optJSONObject("issue");// 中奖号码
			if (issue != null) {
				entity.kjhm = issue.optString("draw_num");
				entity.qihao = issue.optString("issue_name");
				
				// Draw time falls back in order. If award_time exists but is empty, pre_draw_time
				// is used. If award_time is absent, pre_draw_time is used when present, else
				// official_end_time. A missing final key yields "".
				if (issue.has("award_time")) {
					
					entity.kjsj = issue.optString("award_time");
					if (TextUtils.isEmpty(entity.kjsj)) {
						entity.kjsj = issue.optString("pre_draw_time");
					}
				
				} else if (issue.has("pre_draw_time")) {
					entity.kjsj = issue.optString("pre_draw_time");
				
				} else {
					entity.kjsj = issue.optString("official_end_time");
				}
				

			}

			JSONObject HeMai = json.optJSONObject("hemai");// 合买
			if (HeMai != null) {
				JSONObject launcher = HeMai.optJSONObject("fqr");// 合买发起人相关
				if (launcher != null) {
					entity.fqr_name = launcher.optString("username");// 发起人名字
				}
				JSONObject project = HeMai.optJSONObject("project");// 合买项目相关
				if (project != null) {
					entity.unit_price = project.optString("unit_price");// 份价格
					entity.onsale = project.optString("share_sale"); // 出售份数
					entity.baodi = project.optString("baodi_money");//保底
					entity.jindu = project.optString("progress");// 进度
					entity.allBuy = project.optString("auto_buy");// 是否设置满员发起
					entity.title = project.optString("title");// 方案描述
					entity.desc = project.optString("desc");// 声明
					entity.fqr_tc = project.optString("tc");// 提成
					entity.hmUserCount = project.optString("join_num");// 参与用户数量
					entity.open = project.optString("open_type");// 是否公开
					String end_sale = project.optString("buy_end_time");// 截止时间
					String now_time = project.optString("curr_time");// 当前时间

					// canJoin works on the raw strings before any conversion and gives "1" only
					// when shares remain and the current time is before the end time; otherwise it
					// gives "0".
					entity.canjoin = canJoin(entity.onsale, end_sale, now_time); // 1 代表未满未截止，可参与
					
					if(!TextUtils.isEmpty(entity.jindu)){
						try {
							// Progress arrives as a fraction and is turned into a whole percent by
							// truncation, e.g. "0.456" gives 45.6 and then "45"; unparseable text
							// is left unchanged.
							entity.jindu = String.valueOf((int)(Float.parseFloat(entity.jindu) * 100));
						} catch (NumberFormatException e) {
						}
					}
				}
				// Buy record amounts are summed, skipping empty or unparseable ones, e.g. "10" and
				// "5.5" give "15.5". An empty array gives "0.0", and myPrice is assigned only when
				// buy_record exists. Records are appended to hemaiRecordList rather than replacing
				// it.
				float myPrice = 0f;
				JSONArray buyRecord = HeMai.optJSONArray("buy_record");// 合买记录
				if (buyRecord != null) {
					for (int j = 0; j < buyRecord.length(); j++) {
						HeMaiBean hemai = entity.new HeMaiBean();
						// getJSONObject throws JSONException for a non-object element, which makes
						// the whole parse return null.
						JSONObject record = buyRecord.getJSONObject(j);
						hemai.hemaiNum = record.optString("buy_num");// 认购份数
						hemai.hemaiTime = record.optString("buy_time");// 认购时间
						hemai.hemaiMoney = record.optString("money");// 认购金额
						entity.hemaiRecordList.add(hemai);
						if (!TextUtils.isEmpty(hemai.hemaiMoney)) {
							try {
								myPrice += Float.parseFloat(hemai.hemaiMoney);
							} catch (Exception e) {
							}
						}
					}
					entity.myPrice = String.valueOf(myPrice);
				}
			}
			JSONObject zhuiHao = json.optJSONObject("zhuihao");// 追号
			if (zhuiHao != null) {
				entity.chase_cancel = zhuiHao.optString("cancel");// 撤销追号数
				entity.chase_finish = zhuiHao.optString("finish");// 完成追号数
				entity.chase_total = zhuiHao.optString("total");// 总共追号数
			}

			if (json.has("play_kp")) {
				entity.play_name = json.optString("play_kp");
			}
			if (json.has("shareDes")) {
				entity.shareDes = json.optString("shareDes");
			}

			JSONObject matchs = json.optJSONObject("match");
			if (matchs != null) {
				String guoGuan = matchs.optString("guoguan");
				entity.guoguan = TextUtils.isEmpty(guoGuan) ? ""
						: guoGuan.replace("_", "串"); // 过关方式（5_4_3）
				JSONArray matchList = matchs.optJSONArray("list");
				if (matchList != null) {
					for (int i = 0; i < matchList.length(); i++) {
						JSONObject matchObj = matchList.getJSONObject(i);
						LotyJczqInfo item = new LotyJczqInfo();
						item.v_team = matchObj.optString("visitor"); // 客队
						item.h_team = matchObj.optString("host");// 主队
						// A leading plus is dropped, e.g. "+1" becomes "1", while a minus sign is
						// kept.
						item.rq = matchObj.optString("rq").replace("+", ""); // 让球
						item.rf = matchObj.optString("rf"); // 让分
						item.dxf = matchObj.optString("dxf"); // 大小分
						item.game_date = matchObj.optString("game_date"); // 日期
						item.changci = matchObj.optString("changci"); // 场次
						item.match_name = matchObj.optString("match_name"); // 联赛名
						item.dan = matchObj.optString("dan"); // 胆
						item.prize = matchObj.optString("prize"); // 奖金
						item.h_score = matchObj.optString("h_score"); // 主分
						item.v_score = matchObj.optString("v_score"); // 客分
						item.betmid = matchObj.optString("betmid"); // 对阵id
						item.end = matchObj.optString("end");// 比赛是否已结束
						String _game_date = item.game_date;
						// "20" is prefixed to game_date before the date is passed to
						// OtherTools.dayForWeek; an empty date gives an empty game_no.
						item.game_no = TextUtils.isEmpty(_game_date) ? "" : OtherTools.dayForWeek("20" + _game_date);

						JSONArray item_codeArray = matchObj
								.optJSONArray("content");
						if (item_codeArray != null) {
							for (int j = 0; j < item_codeArray.length(); j++) {
								JSONObject code = item_codeArray
										.getJSONObject(j);
								CodeBean codeBean = item.new CodeBean();
								codeBean.item_SaiGuo = code
										.optString("cn_result");
								codeBean.item_Name = code
										.optString("cn_type");
								codeBean.item_PlayName = code.optString("type");
								codeBean.item_float = code.optString("float");
								// saiguo always starts empty, so the comparison only skips
								// appending an empty result. item.saiguo ends up equal to the
								// cn_result of the last content entry, because each entry
								// overwrites it.
								StringBuffer saiguo = new StringBuffer();
								if (!saiguo.toString().equals(
										codeBean.item_SaiGuo)) {
									saiguo.append(codeBean.item_SaiGuo);
								}
								item.saiguo = saiguo.toString();
								StringBuffer sbPeilv = new StringBuffer();
								JSONArray pleiv = code.optJSONArray("sp");
								if (pleiv != null) {
									// item_Sp gets one slot per sp entry; empty entries stay ""
									// and non-empty ones are formatted by Utils.getDecimalString.
									codeBean.item_Sp = new String[pleiv.length()];
									for (int k = 0; k < pleiv.length(); k++) {
										String sString = Tools.getStringByDefault(pleiv.optString(k), "");
										if(!TextUtils.isEmpty(sString)){
											sString = Utils.getDecimalString(sString);
										}
										codeBean.item_Sp[k] = sString;
									}
								}
								JSONArray code_co = code.optJSONArray("cn_code");
								if (code_co != null) {
									codeBean.item_Code = new String[code_co
											.length()];
									// Each code is paired with the odds at the same index, e.g.
									// cn_code ["3","1"] with sp ["1.85",""] gives "3(1.85) 1".
									for (int k = 0; k < code_co.length(); k++) {
										codeBean.item_Code[k] = code_co
												.optString(k);
										// 没有对应赔率时只显示选项
										if (codeBean.item_Sp == null
												|| k >= codeBean.item_Sp.length
												|| TextUtils
												.isEmpty(codeBean.item_Sp[k])) {
											sbPeilv.append(codeBean.item_Code[k]);
										} else {
											sbPeilv.append(codeBean.item_Code[k]
													+ "(" + codeBean.item_Sp[k]
													+ ")");
										}
										// The space is added only between items, so item_Con never
										// ends with a trailing space.
										if (k < code_co.length() - 1) {
											sbPeilv.append(" ");
										}
									}
								}
								codeBean.item_Con = sbPeilv.toString();
								item.codeList.add(codeBean);
							}
						}
						// A match-level cn_code array adds one more CodeBean after any content
						// beans. Its item_Con is the codes joined by single spaces with no odds,
						// and its result comes from the match's own cn_result.
						JSONArray codeArray = matchObj
								.optJSONArray("cn_code");
						if (codeArray != null) {
							StringBuffer sbPeilv = new StringBuffer();
							CodeBean codeBean = item.new CodeBean();
							for (int j = 0; j < codeArray.length(); j++) {
								sbPeilv.append(codeArray.optString(j));
								if (j < codeArray.length() - 1) {
									sbPeilv.append(" ");
								}
							}
							codeBean.item_Con = sbPeilv.toString();
							codeBean.item_SaiGuo = matchObj
									.optString("cn_result");
							item.codeList.add(codeBean);
						}
						entity.duizhendata.add(item);
					}
				}
			}

			// end data
		} catch (JSONException e) {
			// The caller gets null, but the entity passed in keeps every field and list entry set
			// before the failure.
			L.e(logTag, "parse json faile , json = " + jsonString.toString(), e);
			return null;
		}
		return entity;
	}

	/**
	 * 判断可否参与方案
	 * 
	 * @param onsale
	 *            剩余可认购份数
	 * @param end_time
	 *            截止时间
	 * @param now_time
	 *            当前时间
	 * @return （0，代表已满或者已截止,不可参与;1,未满未截止，可参与）
	 */
	private static String canJoin(String onsale, String end_time,
			String now_time) {
		// "0" is the default for any failed check and for the NumberFormatException path.
		String result = "0";
		try {
			// isDigitsOnly is true for "", so an empty onsale reaches parseInt and throws, as does
			// a count beyond int range, and both give "0". Times are compared as BigInteger, so
			// any length works. For example, onsale "3", now "100" and end "200" give "1", while
			// now equal to end gives "0".
			if (TextUtils.isDigitsOnly(onsale)
					&& TextUtils.isDigitsOnly(end_time)
					&& TextUtils.isDigitsOnly(now_time) &&  Integer.parseInt(onsale) > 0
					&& new BigInteger(now_time).compareTo(new BigInteger(end_time)) < 0) {
				result = "1";
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

}
