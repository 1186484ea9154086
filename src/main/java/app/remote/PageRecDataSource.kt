/*
 * A data source behind the plan and recording pages. SubscriptionManager is the billing one;
 * PageRecDataSourceImpl adds the recording-count request. The callers reach the billing requests
 * through SubscriptionManager itself.
 */
package app.remote

interface PageRecDataSource
