/*
 * Resolves each configured lottery host to an IP address and reports every distinct address to
 * StatService as a "ping_host" custom event. run does blocking DNS lookups, so it must be called
 * on a worker thread because Android rejects network calls on the main thread.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.net.Uri;

import com.tencent.cdk.BaseAccessor;

import com.tencent.stat.StatService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

public class PingTask implements Runnable {
	private static final String[] hosts = { "lottery.example", "m.lottery.example" };
	private Context context;

	public PingTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		// The set drops duplicate addresses, so hosts that share an IP produce one event.
		HashSet<String> hostSet = new HashSet<String>();
		// One unresolvable host ends the loop, but addresses already collected are still reported
		// below.
		try {
			for (int i = 0; i < hosts.length; i++) {
				// 服务器设置（lottery.server）有值时查它的主机
				InetAddress ip = InetAddress.getByName(Uri.parse(BaseAccessor.getServerUrl("http://" + hosts[i])).getHost());
				if (ip != null) {
					String address = ip.getHostAddress();
					if (address != null && address.length() > 0) {
						hostSet.add(address);
					}
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		Iterator<String> iter = hostSet.iterator();
		while (iter.hasNext()) {
			StatService.trackCustomEvent(context, "ping_host", iter.next());
		}
	}

}
