/*
 * Counts bets for ball-selection schemas and builds random one-bet schemas for several number
 * games. Each count is a product of binomial coefficients C(n,k), computed as n*(n-1)*...*(k+1)
 * divided by (n-k)!. The list overloads add up the per-schema counts. The random builders draw
 * with java.util.Random into TreeSets, which drop repeats and keep their strings sorted; all
 * methods are static and share no state.
 */
package com.tencent.QQLottery.szc.common.util;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.QxcSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

public class SzcUtils {

	/*
	 * 用乘法代替组合运算
	 */
	public static long getDataSchemaNum(DataSchema dataSchema, int redSelectNum, int blueSelectNum) {
		long redNum = dataSchema.redballs.size();
		// Taken before the loop below counts redNum down to redSelectNum.
		long redRemainder = redNum - redSelectNum + 1;
		long tempRedQuotient = 1; // 例如:(6!)/(4!*(6-4!))中的分子
		long tempRedDivisor = 1;
		while(redNum > redSelectNum){
			tempRedQuotient *= redNum--;
		}
		// Builds (n-k)!; the division below is exact because n!/k! is always a multiple of (n-k)!.
		for (long i = 1; i < redRemainder; i++) {
			tempRedDivisor *= i;
		}
		long redQuotient = tempRedQuotient/tempRedDivisor;

		long blueNum = dataSchema.blueballs.size();
		long blueRemainder = blueNum - blueSelectNum + 1;
		long tempBlueQuotient = 1; // 例如:(5!)/(1!*(5-1!))中的分子
		long tempBlueDivisor = 1;
		while(blueNum > blueSelectNum){
			tempBlueQuotient *= blueNum--;
		}
		for (long i = 1; i < blueRemainder; i++) {
			tempBlueDivisor *= i;
		}
		long blueQuotient = tempBlueQuotient/tempBlueDivisor;
		long result = redQuotient * blueQuotient;
		return result;
	}

	/**
	 * 双色球用schema的列表算注数
	 * */
	public static int getSchemaListLotyNum(List<DataSchema> schemaList, int redSelectNum, int blueSelectNum) {
		int count = 0;
		for (int i = 0; i < schemaList.size(); i++) {
			DataSchema schema = schemaList.get(i);
			// Each long count is narrowed to int by the compound assignment.
			count += SzcUtils.getDataSchemaNum(schema, redSelectNum, blueSelectNum);
		}
		return count;
	}

	/**
	 * 福彩3D用schema的列表算注数
	 * */
	public static int getSchemaListLotyNum(List<Fc3dSchema> schemaList, int selectNum) {
		int count = 0;
		for (int i = 0; i < schemaList.size(); i++) {
			Fc3dSchema schema = schemaList.get(i);
			count += SzcUtils.getFc3dSchemaNum(schema, selectNum);
		}
		return count;
	}


	/*
	 * 用乘法代替组合运算
	 */
	public static long getFc3dSchemaNum(Fc3dSchema dataSchema, int selectNum) {
		long result = 0;

		switch (selectNum) {
		case 1:

			long n_head = 1;
			long r_head = 1;
			long head_Num = dataSchema.headballs.size();
			long headRemainder = head_Num - selectNum + 1;
			while(head_Num > selectNum){
				n_head *= head_Num--;
			}
			for (long i = 1; i < headRemainder; i++) {
				r_head *= i;
			}

			long headQuotient = n_head / r_head;

			long n_mid = 1;
			long r_mid = 1;
			long mid_Num = dataSchema.midballs.size();
			long midRemainder = mid_Num - selectNum + 1;
			while(mid_Num > selectNum){
				n_mid *= mid_Num--;
			}
			for (long i = 1; i < midRemainder; i++) {
				r_mid *= i;
			}

			long midQuotient = n_mid / r_mid;

			long n_dball = 1;
			long r_dball = 1;
			long dball_Num = dataSchema.taildballs.size();
			long taildballRemainder = dball_Num - selectNum + 1;
			while(dball_Num > selectNum){
				n_dball *= dball_Num--;
			}
			for (long i = 1; i < taildballRemainder; i++) {
				r_dball *= i;
			}

			long taildballQuotient = n_dball / r_dball;

			result = headQuotient * midQuotient * taildballQuotient;
			break;

		case 2:

			long hh_n_head = 1;
			long hh_r_head = 1;
			long hh_head_Num = dataSchema.headballs.size();
			long hh_headRemainder = hh_head_Num - selectNum + 1;
			while(hh_head_Num > selectNum){
				hh_n_head *= hh_head_Num--;
			}
			for (long i = 1; i < hh_headRemainder; i++) {
				hh_r_head *= i;
			}

			long hh1 = hh_n_head / hh_r_head;
			result = 2*hh1;
			break;

		case 3:

			long h_n_head = 1;
			long h_r_head = 1;
			long h_head_Num = dataSchema.headballs.size();
			long h_headRemainder = h_head_Num - selectNum + 1;
			while(h_head_Num > selectNum){
				h_n_head *= h_head_Num--;
			}
			for (long i = 1; i < h_headRemainder; i++) {
				h_r_head *= i;
			}

			long h_headQuotient = h_n_head / h_r_head;
			result = h_headQuotient;
			break;
		default:
			break;
		}

		return result;
	}

	public static String getDigitalBuyDisplayConWithComma(String betNumbers) {
		// Removes all spaces and square brackets but keeps commas, e.g. "[1, 2, 3]" becomes
		// "1,2,3".
		betNumbers = betNumbers.replaceAll(" ", "");
		betNumbers = betNumbers.replace("[", "");
		betNumbers = betNumbers.replace("]", "");
		return betNumbers;
	}

	public static Pl5Schema randomPl5() {
		Pl5Schema schema = new Pl5Schema();

		Random random = new Random();

		ArrayList<TreeSet<String>> list = schema.balls;

		// Puts one random digit 0-9 into each set that is still empty; sets that already hold
		// balls are left as they are.
		for (TreeSet<String> treeSet : list) {
			while(treeSet.size() <= 0) { // 随机一个
				String ball = String.valueOf(random.nextInt(10));
				treeSet.add(ball);
			}
		}
		return schema;
	}

	/**
	 * Each select count must not exceed its ball count, because a repeated draw is absorbed by the
	 * TreeSet and the loop keeps drawing until the set reaches the select count.
	 */
	public static DataSchema randomSsq(int redSelectNum, int redBallNum, int blueSelectNum, int blueBallNum) {
		DataSchema schema = new DataSchema();
		schema.redballs = new TreeSet<String>();
    	schema.blueballs = new TreeSet<String>();

		Random random = new Random();
		while(schema.redballs.size() < redSelectNum) {
			int ball = random.nextInt(redBallNum) + 1;
			// Two-digit padding, e.g. 7 -> "07", makes the TreeSet's string order match numeric
			// order up to 99.
			String ballText = ball < 10 ? "0" + ball : String.valueOf(ball);
			schema.redballs.add(ballText);
		}

		while(schema.blueballs.size() < blueSelectNum) {
			int ball = random.nextInt(blueBallNum) + 1;
			String ballText = ball < 10 ? "0" + ball : String.valueOf(ball);
			schema.blueballs.add(ballText);
		}
		return schema;
	}

	public static Fc3dSchema randomFc3dzx() {
		Fc3dSchema schema = new Fc3dSchema();
		schema.headballs = new TreeSet<String>();
		schema.midballs = new TreeSet<String>();
		schema.taildballs = new TreeSet<String>();

		Random random = new Random();

		// The loop ends after one pass because an empty set always accepts the first digit.
		while(schema.headballs.size() <= 0) { // 随机一个
			String ball = String.valueOf(random.nextInt(10));
			schema.headballs.add(ball);
		}

		while(schema.midballs.size() <= 0) { // 随机一个
			String ball = String.valueOf(random.nextInt(10));
			schema.midballs.add(ball);
		}

		while(schema.taildballs.size() <= 0) { // 随机一个
			String ball = String.valueOf(random.nextInt(10));
			schema.taildballs.add(ball);
		}

		return schema;
	}

	public static QxcSchema randomQxc() {
		QxcSchema schema = new QxcSchema();
		Random random = new Random();

		ArrayList<TreeSet<String>> list = schema.balls;

		// Same filling rule as randomPl5, applied to QxcSchema's sets.
		for (TreeSet<String> treeSet : list) {
			while(treeSet.size() <= 0) { // 随机一个
				String ball = String.valueOf(random.nextInt(10));
				treeSet.add(ball);
			}
		}
		return schema;
	}

}
