/*
 * Wraps commons-logging behind one shared instance reached through getLog, delegating to two named
 * loggers. Trace, debug, info, warn, error and severe go to the regular log; critical and fatal go
 * to the critical log. log() maps a SeverityLevel onto one of these methods.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.framework.types.SeverityLevel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * wrapper for the logging
 *
 */
public class RpmLog implements Log {
  private static final RpmLog instance = new RpmLog();
  
  public static RpmLog getLog() {
    return instance;
  }
  
  /**
   * Created once; since only the single static instance exists, every caller writes through these
   * same two loggers.
   */
  private Log regularLog = LogFactory.getLog("com.ibm.rpm.regularLog");
  private Log criticalLog = LogFactory.getLog("com.ibm.rpm.criticalLog");
  
  /**
   * Any severity not matched by the chain, null included, is logged through error on the regular
   * log.
   */
  public void log(SeverityLevel severity, Object message, Throwable t) {
    if (SeverityLevel.Information.equals(severity)) {
      info(message, t);
    }
    else if (SeverityLevel.Warning.equals(severity)) {
      warn(message, t);
    }
    else if (SeverityLevel.Error.equals(severity)) {
      error(message, t);
    }
    else if (SeverityLevel.SevereError.equals(severity)) {
      severe(message, t);
    }
    else if (SeverityLevel.CriticalError.equals(severity)) {
      critical(message, t);
    }
    else if (SeverityLevel.FatalError.equals(severity)) {
      fatal(message, t);
    }
    else {
      error(message, t);
    }
  }
  
  /**
   * Severe has no level of its own: it is written at error level to the regular log, so it is
   * enabled exactly when error is.
   */
  public boolean isSevereEnabled() {
    return regularLog.isErrorEnabled();
  }
  
  public void severe(Object message) {
    regularLog.error(message);
  }
  
  public void severe(Object message, Throwable t) {
    regularLog.error(message, t);
  }
  
  /**
   * Critical messages are written at error level, but to the critical log rather than the regular
   * one.
   */
  public boolean isCriticalEnabled() {
    return criticalLog.isErrorEnabled();
  }
  
  public void critical(Object message) {
    criticalLog.error(message);
  }
  
  public void critical(Object message, Throwable t) {
    criticalLog.error(message, t);
  }

  public boolean isFatalEnabled() {
    return criticalLog.isFatalEnabled();
  }
  
  public void fatal(Object message) {
    criticalLog.fatal(message);
  }
  
  public void fatal(Object message, Throwable t) {
    criticalLog.fatal(message, t);
  }
  
  public void debug(Object message) {
    regularLog.debug(message);
  }
  
  public void debug(Object message, Throwable t) {
    regularLog.debug(message, t);
  }
  
  /**
   * Equality and hashCode are decided by the regular logger, not by this wrapper's identity.
   */
  public boolean equals(Object obj) {
    return regularLog.equals(obj);
  }
  
  public void error(Object message) {
    regularLog.error(message);
  }
  
  public void error(Object message, Throwable t) {
    regularLog.error(message, t);

  }
  
  public int hashCode() {
    return regularLog.hashCode();
  }
  
  public void info(Object message) {
    regularLog.info(message);
  }
  
  public void info(Object message, Throwable t) {
    regularLog.info(message, t);


  }
  public boolean isDebugEnabled() {
    return regularLog.isDebugEnabled();
  }
  public boolean isErrorEnabled() {
    return regularLog.isErrorEnabled();
  }
  public boolean isInfoEnabled() {
    return regularLog.isInfoEnabled();
  }
  public boolean isTraceEnabled() {
    return regularLog.isTraceEnabled();
  }
  public boolean isWarnEnabled() {
    return regularLog.isWarnEnabled();
  }
  public String toString() {
    return regularLog.toString();
  }
  public void trace(Object message) {
    regularLog.trace(message);
  }
  public void trace(Object message, Throwable t) {
    regularLog.trace(message, t);


  }
  public void warn(Object message) {
    regularLog.warn(message);
  }
  public void warn(Object message, Throwable t) {
    regularLog.warn(message, t);


  }
}
