/*
 * Pairs an ID with its descriptive text as two strings, with plain getters and setters and no
 * checks.
 */
package com.zennerel.ejj.au.model;

public class M_TrainingFieldDDP {
	  /**预约ID*/
      private String DDPID;
      /**预约信息*/
      private String DDPInfo;
	public String getDDPID() {
		return DDPID;
	}
	public String getDDPInfo() {
		return DDPInfo;
	}
	public void setDDPID(String dDPID) {
		DDPID = dDPID;
	}
	public void setDDPInfo(String dDPInfo) {
		DDPInfo = dDPInfo;
	}
}
