package com.mivator.performance.base;

/**
 * Base of the screens that host fragments; it shares BaseActivity's contract.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
