/*
 * Checks StringUtilOld's mobile and identity number checks on a valid value and on values that
 * each break one rule.
 */
package com.galdenix.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilOldTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithAMobilePrefix() {
        assertTrue(StringUtilOld.isMobileNum("13812345678"));
        assertFalse(StringUtilOld.isMobileNum("1381234567"));
        assertFalse(StringUtilOld.isMobileNum("12812345678"));
        assertFalse(StringUtilOld.isMobileNum(""));
    }

    @Test
    public void idCardNumberNeedsItsCheckCode() {
        assertTrue(StringUtilOld.isIdCardNum("11010519491231002X"));
        assertTrue(StringUtilOld.isIdCardNum("11010519491231002x"));
        // Same digits as the first case, but a final 1 does not match the check code; the next
        // case fails on month 13, and the last shows a 15-digit number is accepted.
        assertFalse(StringUtilOld.isIdCardNum("110105194912310021"));
        assertFalse(StringUtilOld.isIdCardNum("11010519491331002X"));
        assertTrue(StringUtilOld.isIdCardNum("110105491231002"));
    }
}
