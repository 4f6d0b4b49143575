/*
 * Entry point installed in ServiceScopeComponent that injects a TaximeterFragment;
 * TaximeterBaseFragment casts its generated component to this type on attach.
 */
package com.quaderio.ui.taximeter;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.InstallIn;

import app.di.ServiceScopeComponent;

import hilt.HiltEntryPoint;

@OriginatingElement(
    topLevelClass = TaximeterFragment.class
)
@HiltEntryPoint
@InstallIn({ServiceScopeComponent.class})
public interface TaximeterEntryPoint {
  void injectFragment(TaximeterFragment paramTaximeterFragment);
}
