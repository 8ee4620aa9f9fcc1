package com.app.ridertrackinglibrary.viewmodel

import com.app.ridertrackinglibrary.base.BaseViewModel

class ThankYouBottomSheetViewModel : BaseViewModel()
