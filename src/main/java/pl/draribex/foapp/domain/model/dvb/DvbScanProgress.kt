package pl.draribex.foapp.domain.model.dvb

/**
 * A step of a DVB-T channel scan.
 */
class DvbScanProgress
