package com.solmeno.domain.model.response

class DeleteResponse
