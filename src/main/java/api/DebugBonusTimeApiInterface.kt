/*
 * The debug bonus-time API that the debug menu's CasHelper is built with. CasHelper makes no request
 * through it (its loadDebugBonusTime answers an error), so no call is declared.
 */
package api

interface DebugBonusTimeApiInterface
