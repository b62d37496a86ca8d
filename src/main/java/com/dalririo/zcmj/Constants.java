package com.dalririo.zcmj;

/**
 * App switches and codes.
 */
public class Constants {

    /**
     * Shows the 领取 tab and the ad-backed ticket programme.
     */
    public static final boolean SHOW_AD = true;

    /**
     * Ticket codes of /userTicket: 领用券 and 抵用券.
     */
    public static final String TICKET_USE_CODE = "LYQ";
    /**
     * Must equal the ticket codes that /userTicket returns, character for character.
     */
    public static final String TICKET_DEDUCT_CODE = "DYQ";
}
