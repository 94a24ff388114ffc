/*
 * Bundles three lists, of M_LaunchCliqueJPT, M_TrainingFieldDDP and M_TrainingFieldDDT entries,
 * each stored and returned by reference.
 */
package com.zennerel.ejj.au.model;

import java.util.List;

public class M_LaunchClique {
	private List<M_LaunchCliqueJPT> JPT;
	private List<M_TrainingFieldDDP> DDP;
	/**
	 * This DDT list holds M_TrainingFieldDDT entries, not the M_CliqueListDDT type that
	 * M_CliqueList uses for its own DDT list.
	 */
	private List<M_TrainingFieldDDT> DDT;
	public List<M_TrainingFieldDDP> getDDP() {
		return DDP;
	}
	public List<M_TrainingFieldDDT> getDDT() {
		return DDT;
	}
	public List<M_LaunchCliqueJPT> getJPT() {
		return JPT;
	}
	public void setDDP(List<M_TrainingFieldDDP> dDP) {
		DDP = dDP;
	}
	public void setDDT(List<M_TrainingFieldDDT> dDT) {
		DDT = dDT;
	}
	public void setJPT(List<M_LaunchCliqueJPT> jPT) {
		JPT = jPT;
	}

	
}
