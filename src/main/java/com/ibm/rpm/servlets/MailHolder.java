package com.ibm.rpm.servlets;

/**
 * MailHolder
 */
public final class MailHolder {

	private String sKey;
	private String sFrom;
	private String sTo;
	private String sSubject;
	private String sBody;
	private int iRetry;
	private boolean bIsSent;

		/**
		 * getInstance
		 * @return MailHolder
		 */
		public static MailHolder getInstance() {
			// Fields stay null until init is called.
			return new MailHolder();
		}

		/**
		 * getKey
		 * @return String
		 */
		public String getKey() {
			return sKey;
		}

		/**
		 * getTo
		 * @return String
		 */
		public String getTo() {
			return sTo;
		}

		/**
		 * getFrom
		 * @return String
		 */
		public String getFrom() {
			return sFrom;
		}

		/**
		 * getSubject
		 * @return String
		 */
		public String getSubject() {
			return sSubject;
		}

		/**
		 * getBody
		 * @return String
		 */
		public String getBody() {
			return sBody;
		}

		/**
		 * setSent
		 */
		public void setSent() {
			bIsSent = true;
		}

		/**
		 * isSent
		 * @return boolean
		 */
		public boolean isSent() {
			return bIsSent;
		}

		/**
		 * setTryNextTime
		 */
		public void setTryNextTime() {
			// Counts failed attempts; nothing here caps the count.
			iRetry++;
		}

		/**
		 * getTryCount
		 * @return int
		 */
		public int getTryCount() {
			return iRetry;
		}

		/**
		 * init
		 * @param sKey
		 * @param sTo
		 * @param sSubject
		 * @param sBody
		 * @param sFrom
		 */
		public void init(String sKey, String sTo, String sSubject,
		 String sBody, String sFrom) {
			this.sKey = sKey;
			this.sFrom = sFrom;
			this.sTo = sTo;
			this.sSubject = sSubject;
			this.sBody = sBody;
			iRetry = 0;
			bIsSent = false;
		}
	}
