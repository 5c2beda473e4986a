/*
 * Generic paged result that collects items of type T and reports whether another page should be
 * fetched.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

public class Page<T> extends BaseNetData {
	private String resultcount;// 总记录数
	private List<T> resultlist = new ArrayList<T>();
	private String curpage;// 当前页
	private String totalpage;// 总页数
	/**
	 * Starts at "-1", which makes hasNextPage compare curpage with totalpage instead of reading
	 * this flag.
	 */
	private String nextPage = "-1";

	public Response response;

	/**
	 * nextPage -1 需要比较一次当前页和总页数 1需要下一页 0不需要下一页
	 */
	public boolean hasNextPage() {
		// With nextPage "-1", curpage and totalpage must hold integers or parseInt throws; "2" and
		// "3" give true, "3" and "3" give false. Otherwise only "1" gives true, and "0" or any
		// other value gives false.
		if (nextPage.equals("-1")) {
			if (Integer.parseInt(curpage) == Integer.parseInt(totalpage)) {
				return false;
			} else {
				return true;
			}
		} else {
			return nextPage.equals("1");
		}
	}

	public void addItem(T object) {
		resultlist.add(object);
	}

	public String getResultcount() {
		return resultcount;
	}

	public void setResultcount(String resultcount) {
		this.resultcount = resultcount;
	}

	public List<T> getResultlist() {
		return resultlist;
	}

	public void setResultlist(List<T> resultlist) {
		this.resultlist = resultlist;
	}

	public String getCurpage() {
		return curpage;
	}

	public void setCurpage(String curpage) {
		this.curpage = curpage;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}
	
}
