// Stand-in for the TrustDefenderMobile device-profiling SDK: only the log tag that z.java reads.
package com.dalsalio.TrustDefenderMobile;

public class TrustDefenderMobile {
	static final String w = "TrustDefenderMobile";
}
