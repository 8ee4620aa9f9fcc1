package com.sydevan.me.data.model;

import com.torlevex.api.model.menu.BundleProductOptions;

import java.util.List;

/**
 * A bundle step's new pick: the step's options and the dependent steps that the link picked before
 * opened and that the new link opens.
 */
public class BundleWithDependableStepsModel {
    private BundleProductOptions bundleProductOptions;
    private List<Integer> previousSteps;
    private List<Integer> newSteps;

    public BundleProductOptions getBundleProductOptions() { return bundleProductOptions; }
    public void setBundleProductOptions(BundleProductOptions bundleProductOptions) { this.bundleProductOptions = bundleProductOptions; }
    public List<Integer> getPreviousSteps() { return previousSteps; }
    public void setPreviousSteps(List<Integer> previousSteps) { this.previousSteps = previousSteps; }
    public List<Integer> getNewSteps() { return newSteps; }
    public void setNewSteps(List<Integer> newSteps) { this.newSteps = newSteps; }
}
